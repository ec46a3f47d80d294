/*
 * Card holder for one pickup order in the stage-pickup list. createViewHolder inflates the card
 * layout, and the constructor then fills the event bus through Dagger and the four views through
 * ButterKnife. bind shows the customer's first name, the due text and the badge for a given batch
 * and delivery. Tapping the button posts an ISPSDeliveryChosenEvent carrying that delivery on the
 * event bus.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryChosenEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISPSStagePickupBatchViewHolder extends RecyclerView.ViewHolder {

    @Inject
    ILEventBus mEventBus;

    @Bind(R.id.is_stagePickupBatchCard_customerText)
    TextView mCustomerTextView;

    @Bind(R.id.is_stagePickupBatchCard_dueText)
    TextView mDueTextView;

    @Bind(R.id.is_stagePickupBatchCard_badgeIcon)
    ISBadgeTextView mBadgeView;

    @Bind(R.id.is_stagePickupBatchCard_button)
    Button mButton;

    private boolean mEnabled;

    /**
     * Private, so holders are obtained only from createViewHolder, which supplies the inflated
     * card.
     */
    private ISPSStagePickupBatchViewHolder(View itemView) {
        super(itemView);
        ISDaggerUtil.inject(this);
        ButterKnife.bind(this, itemView);
    }

    static ISPSStagePickupBatchViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.is_stagepickupbatch_card, parent, false);
        return new ISPSStagePickupBatchViewHolder(view);
    }

    public void bind(ISBatch batch, ISOrderDelivery delivery) {
        Resources res = itemView.getResources();

        mCustomerTextView.setText(res.getString(R.string.is_pickup_order_for, delivery.getUser().getFirstName()));

        setDueText(delivery);
        mBadgeView.setBadge(batch, delivery, false);

        // Each bind replaces the previous listener, so a tap on a recycled holder always posts the
        // delivery bound most recently.
        mButton.setOnClickListener(view -> {
            mEventBus.post(new ISPSDeliveryChosenEvent(delivery));
        });
    }

    public void setDueText(ISOrderDelivery delivery) {
        ISOrderDeliveryPresenter presenter = new ISOrderDeliveryPresenter(delivery);
        mDueTextView.setText(presenter.getDeliveryDueString(mDueTextView.getResources()));
    }
}
