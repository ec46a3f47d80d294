package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;
import com.instacart.library.util.ILV;

/**
 * Review changes card of one delivery: it lists the pending replacements and refunds, lets the
 * shopper call the customer about them (again), add an item, or open a change; the primary button
 * calls while a call is owed and moves on after.
 */
public class ISPSReviewChangesCardViewHolder extends ISPSCardViewHolder {

    private ISPSReviewChangesCardViewHolder(View itemView, ISPSReviewChangesAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        super(itemView, presenter, cardClickListener);
    }

    static ISPSViewHolder createViewHolder(ViewGroup parent, ISPSReviewChangesAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSReviewChangesCardViewHolder(cardView, presenter, cardClickListener);
    }

    @Override
    void modifyContentStub(final int position) {
        ISPSReviewChangesAdapterPresenter presenter = (ISPSReviewChangesAdapterPresenter) mAdapterPresenter;
        boolean isVisible = presenter.isCardContentVisible(position);
        // A ViewStub inflates only once, so the inflated content is reused on later binds.
        if (mContentContainer == null) {
            ViewStub contentStub = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_reviewchangescontentstub);
            mContentContainer = contentStub.inflate();
        }
        ILV.setVisibility(mContentContainer, isVisible);
        if (!isVisible) return;

        // 0 means no icon, both for the status and for the primary button.
        ImageView statusIcon = ButterKnife.findById(mContentContainer, R.id.is_postShopping_reviewChangesStatusIcon);
        int statusIconRes = presenter.getReviewChangeStatusIcon(position);
        ILV.setVisibility(statusIconRes != 0, statusIcon);
        if (statusIconRes != 0) statusIcon.setImageResource(statusIconRes);
        mBtnPrimary.setCompoundDrawablesWithIntrinsicBounds(presenter.getPrimaryBtnLeftDrawable(position), 0, 0, 0);

        // The rows are rebuilt on each bind, so a recycled card never shows another delivery's items.
        LinearLayout itemsLayout = ButterKnife.findById(mContentContainer, R.id.is_postShopping_reviewChangesItems);
        itemsLayout.removeAllViews();
        boolean showItems = presenter.showAnyItems(position);
        ILV.setVisibility(showItems, itemsLayout);
        if (showItems) {
            LayoutInflater inflater = LayoutInflater.from(itemsLayout.getContext());
            for (final ISOrderItem orderItem : presenter.getOrderItemsForReview(position)) {
                ISOrderItemDoubleView itemView = (ISOrderItemDoubleView) inflater.inflate(R.layout.view_order_item_replacement, itemsLayout, false);
                presenter.populateOrderItemView(position, orderItem, itemView);
                itemView.setOnClickListener(v -> presenter.onOrderItemChangeClicked(orderItem));
                itemsLayout.addView(itemView);
            }
        }

        boolean showSpecialBtns = presenter.shouldShowSpecialBtns(position);
        Button addItemBtn = ButterKnife.findById(mContentContainer, R.id.is_postShopping_reviewChangesAddItem);
        ILV.setVisibility(showSpecialBtns && presenter.cannAddItemToOrder(), addItemBtn);
        addItemBtn.setOnClickListener(v -> presenter.onBtnAddItemClicked(getAdapterPosition()));

        Button callAgainBtn = ButterKnife.findById(mContentContainer, R.id.is_postShopping_reviewChangesCallAgain);
        ILV.setVisibility(showSpecialBtns && presenter.canCallCustomerAgain(position), callAgainBtn);
        callAgainBtn.setText(presenter.getSecondaryBtnText(callAgainBtn.getResources(), position));
        callAgainBtn.setOnClickListener(v -> presenter.onBtnCallCustomerClicked(getAdapterPosition()));
    }

    /**
     * While a call about the changes is still owed, the button calls the customer; after that it
     * moves on like every card.
     */
    @Override
    @Nullable
    public void onPrimaryBtnClicked() {
        ISPSReviewChangesAdapterPresenter presenter = (ISPSReviewChangesAdapterPresenter) mAdapterPresenter;
        if (presenter.shouldCallCustomerBeforeMoving(getAdapterPosition())) {
            presenter.onBtnCallCustomerClicked(getAdapterPosition());
        } else {
            super.onPrimaryBtnClicked();
        }
    }
}
