/*
 * Fills the expanded content of the PLU and loyalty card in the checkout list. On each bind
 * modifyContentStub inflates the content stub once per holder and shows or hides it from the
 * presenter. While it is shown, the PLU and loyalty rows and the show-cards button are set from
 * presenter data.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

@SuppressWarnings("WeakerAccess")
public class ISPSPluLoyaltyCardViewHolder extends ISPSCardViewHolder {

    private ISPSPluLoyaltyCardViewHolder(View view, ISPSCheckoutAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        super(view, presenter, cardClickListener);
    }

    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardClickListener cardClickListener,
                                               ISPSCheckoutAdapterPresenter presenter) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSPluLoyaltyCardViewHolder(cardView, presenter, cardClickListener);
    }

    @Override
    void modifyContentStub(final int position) {
        ISPSCheckoutAdapterPresenter presenter = (ISPSCheckoutAdapterPresenter) mAdapterPresenter;

        final boolean cardVisible = presenter.isCardContentVisible(position);

        // Inflation replaces the stub, so it happens only on the first bind; later binds reuse
        // mContentContainer.
        if (mContentContainer == null) {
            ViewStub cardContentStub = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            cardContentStub.setLayoutResource(R.layout.is_postshopping_checkout_pluloyaltycontentstub);
            mContentContainer = cardContentStub.inflate();
        }

        ILV.setVisibility(mContentContainer, cardVisible);

        if (cardVisible) {

            // Connect PLU-info
            TextView pluNumberText = ButterKnife.findById(mContentContainer, R.id.is_postShopping_checkoutPluNumber);
            TextView pluLabelText = ButterKnife.findById(mContentContainer, R.id.is_postShopping_checkoutPluLabel);

            // The PLU check takes no position while the loyalty check below is per position. Each
            // label and number pair is shown or hidden together, and text is set only when shown,
            // so a hidden row keeps whatever text an earlier bind gave it.
            boolean shouldShow = presenter.showPluInfo();
            ILV.setVisibility(shouldShow, pluLabelText, pluNumberText);

            if (shouldShow) {
                pluNumberText.setText(presenter.getPluNumber());
            }

            // Connect Loyalty-info
            TextView loyaltyNumberText = ButterKnife.findById(mContentContainer, R.id.is_postShopping_checkoutLoyaltyNumber);
            TextView loyaltyLabelText = ButterKnife.findById(mContentContainer, R.id.is_postShopping_checkoutLoyaltyLabel);

            boolean shouldShowLoyalty = presenter.showLoyaltyInfo(position);
            ILV.setVisibility(shouldShowLoyalty, loyaltyLabelText, loyaltyNumberText);

            if (shouldShowLoyalty) {
                loyaltyNumberText.setText(presenter.getLoyaltyNumber(position));
            }

            // Connect show-cards button
            Button showCardsBtn = ButterKnife.findById(mContentContainer, R.id.is_postShopping_checkoutShowCards);
            // The lambda captures this bind's position; since the listener is replaced on every
            // visible bind, a recycled holder reports its current position.
            showCardsBtn.setOnClickListener(
                    view -> presenter.onShowCardsClicked(position)
            );
        }
    }
}
