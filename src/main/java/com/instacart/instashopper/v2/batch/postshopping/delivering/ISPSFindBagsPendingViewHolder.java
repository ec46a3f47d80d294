/*
 * Shows a delivery card for the state where bags are not yet found. bind takes an ISOrderDelivery
 * and fills a subtitle from the customer's name. It then fills a waiting message, name and avatar
 * from the delivery's driver, or generic text when there is none. Views come from the ButterKnife
 * binder and mImageApi from Dagger injection in the constructor. The waiting message then gets a
 * crossfade between two background drawables.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISAnimationApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.network.images.ILImageRequestBuilder;

import javax.inject.Inject;

public class ISPSFindBagsPendingViewHolder extends ISPSCollapsibleViewHolder<ISOrderDelivery, Void> {
    @Bind(R.id.is_findBagsPending_waitingView) TextView mWaitingView;
    @Bind(R.id.is_findBagsPending_image) ImageView mImageView;
    @Bind(R.id.is_findBagsPending_name) TextView mNameTextView;
    @Bind(R.id.is_findBagsPending_cellSubtitle) TextView mSubtitleTextView;
    @Inject ISImageApi mImageApi;

    /**
     * The constructor is private, so createViewHolder is the only way to obtain one, and each
     * instance gets its fields injected here.
     */
    private ISPSFindBagsPendingViewHolder(View itemView) {
        super(itemView);
        ISDaggerUtil.inject(this);
    }

    static ISPSFindBagsPendingViewHolder createViewHolder(ViewGroup parent) {
        View view = inflate(parent, R.layout.is_findbags_pending_card);
        return new ISPSFindBagsPendingViewHolder(view);
    }

    @Override
    public void bind(ISOrderDelivery delivery, int position, boolean isCurrentCard, Void loolistener) {
        // Only the current card is enabled; the content below is filled either way.
        setEnabled(isCurrentCard);

        // The customer part of the subtitle uses getNameWithLastInitial, not the full name.
        mSubtitleTextView.setText(getString(R.string.is_findBagsPending_cellSubtitle,
                delivery.getUser().getNameWithLastInitial()));

        // getCbtOrPicker may return null. In that case the waiting text uses the generic shopper
        // label, and the name and avatar views are cleared.
        ISDriver driver = delivery.getCbtOrPicker();
        if (driver != null) {
            mNameTextView.setText(driver.getFullName());

            mWaitingView.setText(getString(R.string.is_findBagsPending_wait, driver.getFirstName()));

            // Loads the avatar asynchronously into mImageView through the injected image service.
            ILImageRequestBuilder builder = new ILImageRequestBuilder(
                    mImageApi.getImageService(), driver.getAvatarUrl());
            builder.setImageView(mImageView);
            builder.execute();
        } else {
            // Clearing here stops a name or avatar set by an earlier bind of this same holder from
            // showing for a delivery that has no driver.
            mNameTextView.setText(null);
            mImageView.setImageDrawable(null);
            mWaitingView.setText(getString(R.string.is_findBagsPending_wait, getString(R.string.text_shopper)));
        }
        // Runs on every bind, whichever branch filled the waiting text.
        ISAnimationApi
                .crossfade(mWaitingView, R.drawable.button_gray_bordered_pressed, R.drawable.button_gray_rounded_normal)
                .start();
    }

}
