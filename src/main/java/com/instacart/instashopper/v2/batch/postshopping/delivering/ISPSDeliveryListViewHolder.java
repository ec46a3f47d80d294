/*
 * A RecyclerView row for one delivery of a batch, shown either collapsed (a badge and a one-line
 * label) or expanded (customer name, due or wait time, badge and a deliver button).
 * createViewHolder inflates the card, the constructor injects the event bus and binds the views,
 * and bind picks the state from the mEnabled flag or the batch's per-delivery check. Choosing a
 * delivery, by tap or by swipe, posts an ISPSDeliveryChosenEvent on the bus and clears mEnabled.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryChosenEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISSwipeButton;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISPSDeliveryListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.is_deliveryListCard_collapsedText)
    TextView mCollapsedTextView;
    @Bind(R.id.is_deliveryListCard_expandedLayout)
    ViewGroup mExpandedLayout;
    @Bind(R.id.is_deliveryListCard_customerText)
    TextView mCustomerTextView;
    @Bind(R.id.is_deliveryListCard_dueText)
    TextView mDueTextView;
    @Bind(R.id.is_deliveryListCard_badgeIcon)
    ISBadgeTextView mBadgeView;
    @Bind(R.id.is_deliveryListCard_deliverButton)
    ISSwipeButton mDeliverButton;


    @Inject
    ILEventBus mEventBus;

    /**
     * Set by tapping a collapsed completed delivery, it forces the expanded state on the next bind
     * even when the batch does not enable that delivery; cleared once a delivery is chosen.
     */
    private boolean mEnabled;

    private ISPSDeliveryListViewHolder(View itemView) {
        super(itemView);

        // Fills mEventBus, which the button listeners set up in bind post to.
        ISDaggerUtil.inject(this);

        ButterKnife.bind(this, itemView);
    }

    static ISPSDeliveryListViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_deliverylist_card, parent, false);
        return new ISPSDeliveryListViewHolder(view);
    }

    public void bind(final ISBatch batch, final ISOrderDelivery delivery) {
        // Either condition is enough to expand the row, so a row expanded by tapping stays open
        // while mEnabled holds.
        boolean enabled = mEnabled || batch.isDeliveryEnabled(delivery);
        ILV.setVisibility(mCollapsedTextView, !enabled);
        ILV.setVisibility(mExpandedLayout, enabled);

        Resources res = ((TextView) mCollapsedTextView).getResources();

        if (enabled) {
            ((TextView) mCustomerTextView).setText(res.getString(R.string.is_deliver_order_to, delivery.getUser().getFirstName()));

            setDueText(delivery);

            mBadgeView.setBadge(batch, delivery, false);
        } else {
            // Completed deliveries get a green check; all others get the delivery's badge drawn at
            // the small-medium text size.
            Drawable badgeDrawable = delivery.isCompleted() ?
                    ISV.getDrawable(mCollapsedTextView.getContext(), R.drawable.ic_check_circle_bg_green) :
                    ISBadgeTextView.getBadgeDrawable(mCollapsedTextView.getContext(), batch, delivery,
                            false, res.getDimensionPixelSize(R.dimen.il__text_size_small_medium), true);

            ((TextView) mCollapsedTextView)
                    .setCompoundDrawablesWithIntrinsicBounds(badgeDrawable, null, null, null);
            ((TextView) mCollapsedTextView)
                    .setText(res.getString(R.string.is_deliveryList_collapsedText, delivery.getUser().getFirstName()));

            // Only completed deliveries react: the tap sets mEnabled and rebinds with the same
            // batch and delivery, which now takes the expanded branch. The listener is replaced on
            // every collapsed bind, so it refers to the latest arguments.
            mCollapsedTextView.setOnClickListener(v -> {
                if (delivery.isCompleted()) {
                    mEnabled = true;
                    bind(batch, delivery);
                }
            });
        }

        // Deliveries already in progress or completed get a tap button that returns to them, and
        // the swipe listener is cleared so only the tap acts.
        if (delivery.isDelivering() || delivery.isCompleted()) {
            ILV.setVisibility(mDeliverButton.getButton(), true);
            mDeliverButton.setText(R.string.is_go_back_to_delivery);
            mDeliverButton.setSwipeListener(null);
            mDeliverButton.getButton().setOnClickListener(v -> {
                mEventBus.post(new ISPSDeliveryChosenEvent(delivery));
                // Clearing the flag after posting means the row is no longer forced open on its
                // next bind.
                mEnabled = false;
            });
        } else {
            // A delivery not yet started has to be swiped; dismissing the swipe posts the same
            // chosen event as the tap in the other branch.
            mDeliverButton.setButtonText(R.string.is_deliveryList_swipeText, R.string.is_delivering);
            mDeliverButton.setOnClickListener(null);
            mDeliverButton.setSwipeListener(new SwipeDismissBehavior.OnDismissListener() {
                @Override
                public void onDragStateChanged(int state) {

                }

                @Override
                public void onDismiss(View view) {
                    mEventBus.post(new ISPSDeliveryChosenEvent(delivery));
                    mEnabled = false;
                }
            });
        }
    }

    /**
     * Shows the due string once the presenter reports that ten minutes have passed; before that it
     * shows the remaining wait as minutes and seconds.
     */
    public void setDueText(ISOrderDelivery delivery) {
        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(delivery);
        if (presenter.isMiaTenMinutesPassed()) {
            mDueTextView.setText(presenter.getDeliveryDueString(mDueTextView.getResources()));
        } else {
            long waitingMillis = presenter.getMiaWaitMillis();
            // Integer division drops partial seconds, e.g. 125400 ms gives 125 s and "02:05".
            // Minutes are taken modulo 60, so 3725 s also shows "02:05" and whole hours are not
            // displayed.
            long waitingTimeToDisplay = waitingMillis / 1000;
            String waitTimeStr = String.format("%02d:%02d",
                    (waitingTimeToDisplay / 60) % 60,
                    waitingTimeToDisplay % 60);
            mDueTextView.setText(mDueTextView.getResources().getString(R.string.format_wait_formia, waitTimeStr));
        }
    }
}
