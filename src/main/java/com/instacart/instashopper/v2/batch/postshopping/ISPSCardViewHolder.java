package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatchInputState;
import com.instacart.instashopper.v2.view.ISCircularTextView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

/**
 * Base viewHolder for shopping cards
 */
public abstract class ISPSCardViewHolder extends ISPSViewHolder {

    //TODO: this is a confusing case where the ViewHolders are still tied rather tightly to views, make
    //the ViewHolders as nested static inner classes of the "views" and put builders on them
    final private ISPSCardClickListener mCardClickListener;
    @Bind(R.id.is_postShopping_cardActions) LinearLayout mBtnActions;
    @Bind(R.id.is_postShopping_cardActionPrimary) Button mBtnPrimary;
    @Bind(R.id.is_postShopping_cardActionSecondary) Button mBtnSecondary;
    @Bind(R.id.is_postShopping_cardCollapsedHeader) LinearLayout mCardCollapsedHeader;
    @Bind(R.id.is_postShopping_cardCollapsedHeaderStatusImg) ISCircularTextView mCardCollpasedHeaderStatus;
    @Bind(R.id.is_postShopping_cardCollapsedHeaderTitle) TextView mCardCollapsedHeaderTitle;
    @Bind(R.id.is_postShopping_cardHint) TextView mCardHint;
    @Bind(R.id.is_postShopping_cardTitle) LinearLayout mCardTitle;
    @Bind(R.id.is_postShopping_cardTitleText) TextView mCardTitleText;
    /**
     * Optional: some card layouts have no badge view, so this can stay null.
     */
    @Nullable @Bind(R.id.is_postShopping_cardOrderBadge) TextView mCardTitleBadge;
    /**
     * Set by a subclass in modifyContentStub; null until the first bind.
     */
    View mContentContainer = null;

    public static class ISPSCardOpenedEvent {

        public int viewType = 0;

        public ISPSCardOpenedEvent(int viewType) {
            this.viewType = viewType;
        }
    }

    interface ISPSCardClickListener {
        void onNewISPSCardClicked(int position);
    }

    public ISPSCardViewHolder(View itemView, ISPSAdapterPresenter adapterPresenter, ISPSCardClickListener cardClickListener) {
        super(itemView, adapterPresenter);
        // Must run first; every bound field, including the status view used below, is null until
        // it does.
        ButterKnife.bind(this, itemView);
        //TODO: not sure how this should be encoded in XML, this would allow for stroke color to work
        mCardCollpasedHeaderStatus.setBackgroundResource(R.color.is_white_0);
        mCardCollpasedHeaderStatus.setStrokeWidth(R.dimen.is_divider);

        mCardClickListener = cardClickListener;
    }

    /**
     * Called on every bind, after the header, title and hint are filled and before the action
     * buttons. Subclasses set up the content area here.
     */
    abstract void modifyContentStub(int position);

    @Override
    void bindContent(int position) {
        // Each section sets visibility first and fills its views only when they are shown, so a
        // hidden view can keep text from an earlier row.
        final boolean isCollapsedHeaderVisible = mAdapterPresenter.isCardCollapsedHeaderVisible(position);
        ILV.setVisibility(isCollapsedHeaderVisible, mCardCollapsedHeader);
        if (isCollapsedHeaderVisible) {
            mCardCollapsedHeaderTitle.setText(mAdapterPresenter.getCardCollapsedHeaderTitleFor(position));
            //Match the font face of the title
            mCardCollpasedHeaderStatus.setTypeface(mAdapterPresenter.getCardHeaderBadgeFontFace(position, mCardTitleText.getTypeface()));
            mCardCollpasedHeaderStatus.setText(mAdapterPresenter.getCardHeaderBadgeText(mCardCollpasedHeaderStatus.getResources(), position));
            mCardCollpasedHeaderStatus.setStrokeColorRes(mAdapterPresenter.getCardHeaderStatusColor(position));
            // Stroke and text share one status color resource; the text color needs it resolved to
            // a color value first.
            mCardCollpasedHeaderStatus.setTextColor(ContextCompat.getColor(mCardCollpasedHeaderStatus.getContext(), mAdapterPresenter.getCardHeaderStatusColor(position)));
        }

        final boolean isCardTitleVisible = mAdapterPresenter.isCardTitleVisible(position);
        ILV.setVisibility(isCardTitleVisible, mCardTitle);
        if (isCardTitleVisible) {
            mCardTitleText.setText(mAdapterPresenter.getCardTitle(mCardTitleText.getResources(), position));
            // Skipped when this card's layout has no badge view.
            if (mCardTitleBadge != null) {
                final boolean isBadgeVisible = mAdapterPresenter.isCardTitleBadgeVisible(position);
                ILV.setVisibility(isBadgeVisible, mCardTitleBadge);
                if (isBadgeVisible) ILV.setBackgroundDrawable(mCardTitleBadge, ISBadgeTextView.getBadgeDrawable(mCardTitleBadge.getContext(), mAdapterPresenter.mBatch, mAdapterPresenter.getDeliveryForRowPosition(position), true, mCardTitleBadge.getTextSize()));
            }
        }

        final boolean isCardHintPresent = mAdapterPresenter.isCardHintPresent(position);
        ILV.setVisibility(isCardHintPresent, mCardHint);
        if (isCardHintPresent) mCardHint.setText(mAdapterPresenter.getCardHint(mCardHint.getResources(), position));

        modifyContentStub(position);

        boolean btnActionsVisible = mAdapterPresenter.isBtnActionsVisible(position);
        ILV.setVisibility(mBtnActions, btnActionsVisible);
        if (btnActionsVisible) {
            boolean primaryBtnVisible = mAdapterPresenter.isPrimaryBtnVisible(position);
            // Text and enabled state are set even when the primary button ends up hidden.
            mBtnPrimary.setText(mAdapterPresenter.getPrimaryBtnText(mBtnPrimary.getResources(), position));
            mBtnPrimary.setEnabled(mAdapterPresenter.isPrimaryBtnEnabled(position));
            ILV.setVisibility(primaryBtnVisible, mBtnPrimary);

            boolean isSecondaryBtnVisible = mAdapterPresenter.isSecondaryBtnPresent(position);
            ILV.setVisibility(isSecondaryBtnVisible, mBtnSecondary);
            if (isSecondaryBtnVisible) mBtnSecondary.setText(mAdapterPresenter.getSecondaryBtnText(mBtnSecondary.getResources(), position));
        }

    }

    /**
     * Shared advance step for all cards. Subclasses run their own checks first and call this only
     * to move on.
     */
    @Nullable
    @OnClick(R.id.is_postShopping_cardActionPrimary)
    public void onPrimaryBtnClicked() {
        final int position = getAdapterPosition();

        //Manually update the step status here, this is at the time the advance has been done
        mAdapterPresenter.updateDeliveryStepStatus(position, ISBatchInputState.CARD_STATE_DONE);

        //Either move onto the entire next screen, or just move on to the next card.
        if (mAdapterPresenter.shouldMoveToNextScreen()) {
            //First we have to flush out anything that may have changed for this card
            mAdapterPresenter.sendCardTrackingInformation();
            //Then we can actually advance to the next screen
            mAdapterPresenter.mView.moveToNextScreen();
        } else {
            //TODO: there is a lot of view specific logic inside the adapter presenter that still has to be addressed
            //Select the next open card as the active row
            final int newRowPosition = mAdapterPresenter.getNextActionableCardPosition(position);
            mAdapterPresenter.setSelectedPosition(newRowPosition);
        }
    }

    @OnClick(R.id.is_postShopping_cardCollapsedHeader)
    void onNewCardClicked() {
        // Reports the adapter position at click time, not at bind time, so moves in the list are
        // taken into account.
        mCardClickListener.onNewISPSCardClicked(getAdapterPosition());
    }
}
