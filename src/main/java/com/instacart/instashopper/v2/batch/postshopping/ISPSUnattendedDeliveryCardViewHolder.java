/*
 * Builds one checkout card from the shared card layout. On each bind it inflates the message stub
 * once, hides it while the card is collapsed, and otherwise fills it with the due time and
 * leave-order text for that row's delivery.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.library.util.ILV;

/**
 * Checkout card of a full-service unattended delivery: it tells the shopper the delivery window and
 * where the order is to be left.
 */
public class ISPSUnattendedDeliveryCardViewHolder extends ISPSCardViewHolder {

    private ISPSUnattendedDeliveryCardViewHolder(View itemView, ISPSCheckoutAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        super(itemView, presenter, cardClickListener);
    }

    /**
     * Unlike the constructor, this takes the click listener before the presenter.
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardClickListener cardClickListener,
                                               ISPSCheckoutAdapterPresenter presenter) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSUnattendedDeliveryCardViewHolder(cardView, presenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int position) {
        boolean isVisible = mAdapterPresenter.isCardContentVisible(position);
        // A ViewStub inflates only once; the stub's root is the message text itself.
        if (mContentContainer == null) {
            ViewStub contentStub = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_checkout_unattendedcontentstub);
            mContentContainer = contentStub.inflate();
        }
        // Visibility is set before the early return, so a collapsed card also hides text left from
        // an earlier bind.
        ILV.setVisibility(mContentContainer, isVisible);
        if (!isVisible) return;

        Resources res = mContentContainer.getResources();
        // A new presenter wraps the delivery at this position on each bind, so a recycled card
        // never keeps another delivery's text. TextUtils.concat keeps any styling spans of the two
        // strings.
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(mAdapterPresenter.getDeliveryForRowPosition(position));
        ((TextView) mContentContainer).setText(TextUtils.concat(deliveryPresenter.getUnattendedDeliveryDueString(res), "\n",
                deliveryPresenter.getUnattendedDeliveryLeaveOrderString(res)));
    }
}
