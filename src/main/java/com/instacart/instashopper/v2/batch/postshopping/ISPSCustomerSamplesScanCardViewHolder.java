/*
 * Shows one customer sample on a post-shopping card. It inflates the sample content into the
 * card's ViewStub once. On each bind it fills the image and name from the samples presenter, and
 * shows found/not-found radio choices when the sample isn't scannable. Button and radio taps go to
 * the presenter's found, scan or unable-to-scan callbacks, which look up the sample from the
 * adapter position. The found and unable paths then also run the base card's primary handling.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.library.animation.ILOnPreDrawListenerWrapper;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

/**
 * Display info for this delivery and allows to scan sample for this delivery
 */
public class ISPSCustomerSamplesScanCardViewHolder extends ISPSCardViewHolder {
    private ISPSCustomerSamplesScanCardViewHolder(View header,
                                          ISPSCustomerSamplesAdapterPresenter adapterPresenter,
                                          ISPSCardClickListener cardClickListener) {
        super(header, adapterPresenter, cardClickListener);
    }

    /**
     * Create a ISPSCustomerSamplesScanCardViewHolder
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardViewHolder.ISPSCardClickListener cardClickListener,
                                               ISPSCustomerSamplesAdapterPresenter adapterPresenter) {
        // Uses the same card layout as the info card. The sample-specific content is added later
        // through the card's content stub in modifyContentStub.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSCustomerSamplesScanCardViewHolder(itemView, adapterPresenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int adapterPosition) {
        // The cast holds because the private constructor only accepts a samples presenter, and
        // createViewHolder is the only caller shown.
        ISPSCustomerSamplesAdapterPresenter adapterPresenter = (ISPSCustomerSamplesAdapterPresenter) mAdapterPresenter;
        boolean isCardContentVisible = adapterPresenter.isCardContentVisible(adapterPosition);

        // Replace ViewStub with inflated view only if it hasn't been done already
        if (mContentContainer == null) {
            // The stub is found through the collapsed header's parent. A ViewStub can be inflated
            // only once, because inflating removes it from the hierarchy, so the null check on
            // mContentContainer keeps a rebind from inflating it again.
            View cardCollapsedHeader = (View) mCardCollapsedHeader.getParent();
            ViewStub contentStub = (ViewStub) cardCollapsedHeader.findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_customersamples_scansamplecontentstub);
            mContentContainer = contentStub.inflate();
        }

        // Visibility is set on every bind because a recycled holder can be reused for either a
        // collapsed or an expanded position.
        ILV.setVisibility(mContentContainer, isCardContentVisible);

        if (isCardContentVisible) {
            // Setup Sample Image
            ImageView sampleImageView = ButterKnife.findById(mContentContainer, R.id.is_postShopping_customerSamplesImage);
            // Loading waits until just before drawing so the view has its measured width. A width
            // read before layout would be 0. resize(width, 0) makes Picasso scale the height to
            // keep the image's aspect ratio.
            ILOnPreDrawListenerWrapper.runOnce(sampleImageView, () -> {
                Context context = sampleImageView.getContext();
                String sampleImageUrl = adapterPresenter.getSampleImageUrl(adapterPosition);
                Picasso.with(context).load(sampleImageUrl)
                        .placeholder(R.color.is_divider)
                        .resize(sampleImageView.getWidth(), 0)
                        .into(sampleImageView);
                return true;
            });

            // Setup SampleItemName
            TextView sampleItemName = ButterKnife.findById(mContentContainer, R.id.is_postShopping_customerSamplesItem);
            sampleItemName.setText(adapterPresenter.getSampleDisplayName(adapterPosition));

            RadioGroup customerSamplesFoundRadio = ButterKnife.findById(mContentContainer, R.id.is_postShopping_customerSamplesFoundRadio);
            boolean showFoundRadio = false;
            // In the shown presenter, isSampleScannable always returns false, so the found radio
            // is shown on every expanded scan card.
            if (! adapterPresenter.isSampleScannable(adapterPosition)) {
                showFoundRadio = true;
            }
            // Hide this section if this is a scannable item
            ILV.setVisibility(customerSamplesFoundRadio, showFoundRadio);
            if (showFoundRadio) {
                // The listener is set again on each bind and replaces the previous one. Checking
                // "not found" reports unable-to-scan, and checking "found" reports found. Both
                // paths then run the base card's primary handling.
                customerSamplesFoundRadio.setOnCheckedChangeListener((radioGroup, id) -> {
                    switch (id) {
                        case R.id.is_customerSample_notFound:
                            onUnableToFindSampleBtnClicked();
                            break;
                        case R.id.is_customerSample_found:
                            onPrimaryBtnClicked();
                            break;
                    }
                });
            }

        }
    }


    // ----------------------------------------------------------
    // Click Listeners
    // ----------------------------------------------------------


    @Nullable
    @OnClick(R.id.is_postShopping_cardActionPrimary)
    @Override
    public void onPrimaryBtnClicked() {
        ISPSCustomerSamplesAdapterPresenter adapterPresenter = (ISPSCustomerSamplesAdapterPresenter) mAdapterPresenter;
        int adapterPosition = getAdapterPosition();

        // While isSampleScannable returns false, every tap takes the found branch. The scan
        // callback runs only for a scannable sample.
        boolean isScanSampleClicked = adapterPresenter.isSampleScannable(adapterPosition);
        if (! isScanSampleClicked) {
            // Sample has been found - report it, then run the default primary button handling.
            adapterPresenter.onFoundSampleBtnClicked(adapterPosition);
            super.onPrimaryBtnClicked();
        }
        else {
            adapterPresenter.onScanSampleBtnClicked(adapterPosition);
        }
    }

    @OnClick(R.id.is_postShopping_cardActionSecondary)
    void onUnableToFindSampleBtnClicked() {
        ISPSCustomerSamplesAdapterPresenter adapterPresenter = (ISPSCustomerSamplesAdapterPresenter) mAdapterPresenter;
        // Reports unable-to-scan for the sample at this position. It then runs the same base
        // primary handling as the found path, so the card moves on either way.
        adapterPresenter.onUnableToScanBtnClicked(getAdapterPosition());
        super.onPrimaryBtnClicked();
    }
}
