/*
 * Shows the find-bags card for one delivery in a list of cards. bind enables only the current card
 * and announces it on the event bus. The current card gets the full customer name, a hidden badge
 * and, when the delivery has all its bags, the collapsed text. Other cards get numbered collapsed
 * text. Every bound card gets a button that posts an ISPSFindBagsDeliveryChosenEvent carrying the
 * delivery and whether it was current. The event bus and order API are injected in the
 * constructor.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSFindBagsDeliveryChosenEvent;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISPSFindBagsViewHolder extends ISPSCollapsibleViewHolder<ISOrderDelivery, Void> {
    @Inject ILEventBus mEventBus;
    @Bind(R.id.is_findBagsCard_customerText) TextView mCustomerTextView;
    @Bind(R.id.is_findBagsCard_badgeIcon) ISBadgeTextView mBadgeView;
    @Bind(R.id.is_findBagsCard_findBagsButton) Button mDeliverButton;
    @Inject ISOrderApi mOrderApi;

    /**
     * Private, so instances come only from createViewHolder; injection runs as soon as the
     * superclass constructor returns.
     */
    private ISPSFindBagsViewHolder(View itemView) {
        super(itemView);
        ISDaggerUtil.inject(this);
    }

    static ISPSFindBagsViewHolder createViewHolder(ViewGroup parent) {
        View view = inflate(parent, R.layout.is_findbags_card);
        return new ISPSFindBagsViewHolder(view);
    }

    @Override
    public void bind(final ISOrderDelivery delivery, int position, boolean isCurrentCard, Void listener) {
        setEnabled(isCurrentCard);

        if (isCurrentCard) {
            // Posted on every bind of the current card, so rebinding the same card announces it
            // again.
            mEventBus.post(new ISPSCardViewHolder.ISPSCardOpenedEvent(0));
        }

        // Strings are looked up from the inherited collapsed text view's resources.
        final Resources res = mCollapsedTextView.getResources();
        if (isCurrentCard) {
            String txt = isCurrentCard
                    ? res.getString(R.string.is_find_bags_for, delivery.getUser().getFullName())
                    : res.getString(R.string.is_deliveryList_collapsedText, delivery.getUser().getFirstName());
            mCustomerTextView.setText(txt);

            // The badge is hidden on the current card.
            ILV.setVisibility(mBadgeView, false);
            ISOrderDeliveryPresenter orderDeliveryPresenter = new ISOrderDeliveryPresenter(delivery);
            // The collapsed text is set ahead of time only when the presenter reports every bag
            // found.
            if (orderDeliveryPresenter.hasAllBags()) {
                mCollapsedTextView.setText(res.getString(R.string.is_deliveryList_collapsedText, delivery.getUser().getFirstName()));
            }
            if (!isCurrentCard) {
                mDeliverButton.setText(R.string.button_go_to_delivery_list);
            }
        } else {
            // The list position is zero-based and the displayed number one-based, so position 0
            // shows as 1.
            setCollapsedText(
                    res.getString(R.string.is_deliveryList_collapsedText, delivery.getUser().getFirstName()),
                    position + 1);
        }

        // The listener is replaced on every bind, so a click always reports the delivery and
        // current state from the latest bind.
        mDeliverButton.setOnClickListener(view -> {
            mEventBus.post(new ISPSFindBagsDeliveryChosenEvent(delivery, isCurrentCard));
        });
    }

}
