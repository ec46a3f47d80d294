package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILT;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

/**
 * Adapter Presenter for:
 *  CustomerSamplesInfoCard
 *  CustomerSamplesScanCards
 */
class ISPSCustomerSamplesAdapterPresenter extends ISPSAdapterPresenter {
    /**
     * Item types for this presenter's cards. Card types start at 1 because type 0 is the delivery
     * header row in multi batches.
     */
    @IntDef(value = {
            PS_STEP_SAMPLE_INFO,
            PS_STEP_SAMPLE_SCAN
            })
    @Retention(RetentionPolicy.SOURCE)
    @interface ISPSCustomerSamplesAdapterPresenterCardTypes {
    }
    static final int PS_STEP_SAMPLE_INFO = 1;
    static final int PS_STEP_SAMPLE_SCAN = 2;

    ISPSCustomerSamplesAdapterPresenter(ISBatch batch, ISFontApi fontApi, ISAnalyticsApi analyticsApi,
                                        ISPSCustomerSamplesAdapterPresenterView view) {
        super(batch, fontApi, analyticsApi, view);
    }

    // ------------------------------------------------------
    // Presenter View interface to be implemented by the host
    // ------------------------------------------------------
    interface ISPSCustomerSamplesAdapterPresenterView extends ISPSAdapterPresenterView {
        /**
         * Each host callback gets the batch id, the delivery id and the sample item for the card's
         * adapter position.
         */
        void onFoundSampleBtnClicked(long batchId, long deliveryId, ISOrderItem sampleItem);
        void onScanSampleBtnClicked(long batchId, long deliveryId, ISOrderItem sampleItem);
        void onUnableToScanBtnClicked(long batchId, long deliveryId, ISOrderItem sampleItem);
    }

    // ----------------------------------------------
    // Overrides
    // ----------------------------------------------

    /**
     * Creates a new ViewHolder on demand based on the item type.
     */
    @Override
    ISPSViewHolder newViewHolderFor(ViewGroup parentView, @ISPSCustomerSamplesAdapterPresenterCardTypes int itemType,
                                    ISPSCardViewHolder.ISPSCardClickListener cardClickListener) {
        // An item type outside 0, info and scan matches no case and returns null.
        ISPSViewHolder viewHolder = null;
        switch (itemType) {
            // Only getItemTypeForSection in a multi batch returns type 0, and only at section
            // position 0.
            case 0:
                // Delivery header row
                viewHolder = ISPSDeliveryRowViewHolder.createViewHolder(parentView, this);
                break;
            case PS_STEP_SAMPLE_INFO:
                viewHolder = ISPSCustomerSamplesInfoCardViewHolder.createViewHolder(parentView, cardClickListener, this);
                break;
            case PS_STEP_SAMPLE_SCAN:
                viewHolder = ISPSCustomerSamplesScanCardViewHolder.createViewHolder(parentView, cardClickListener, this);
                break;
        }
        return viewHolder;
    }

    /**
     * Get number of cards in this delivery:
     * N Scan cards, plus 1 Info card if samplingPromotionNote is present.
     */
    @Override
    int getItemCountInSectionWithoutHeader(ISOrderDelivery delivery) {
        // The header row is not counted here. With 3 sample items and a promotion note this gives
        // 4 cards. With no sample items and a note, only the info card is shown.
        int numItems = delivery.getSampleItems().size();
        if (ILT.isNotEmpty(mBatch.getSamplingPromotionNote())) {
            numItems++;
        }
        return numItems;
    }

    /**
     * Get ItemViewType at this position in the Section.
     * a. In Solo
     *   if samplingPromotionNote is present - position 0 is INFO, rest shall be PS_STEP_SAMPLE_SCAN
     *   else                                - all positions are PS_STEP_SAMPLE_SCAN
     * b. In Multi
     *   position 0 is the delivery header
     *   if samplingPromotionNote is present - position 1 is INFO, rest shall be PS_STEP_SAMPLE_SCAN
     *   else                                - the rest are PS_STEP_SAMPLE_SCAN
     */
    @ISPSCustomerSamplesAdapterPresenterCardTypes
    @Override
    int getItemTypeForSection(int position, ISOrderDelivery delivery) {
        // In a multi batch with no note, position 1 leaves the switch and becomes a scan card. In
        // a solo batch with no note, position 0 does the same.
        if (mBatchPresenter.isMultiBatch()) {
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    if (ILT.isNotEmpty(mBatch.getSamplingPromotionNote())) {
                        return PS_STEP_SAMPLE_INFO;
                    }
            }
        } else {
            switch (position) {
                case 0:
                    if (ILT.isNotEmpty(mBatch.getSamplingPromotionNote())) {
                        return PS_STEP_SAMPLE_INFO;
                    }
            }
        }
        return PS_STEP_SAMPLE_SCAN;
    }

    /**
     * Get the Title to show on Collapsed Cards
     */
    @Override
    @StringRes
    int getCardCollapsedHeaderTitleFor(int adapterPosition) {
        int titleForCard = -1;

        @ISPSCustomerSamplesAdapterPresenterCardTypes
        int cardType = getItemType(adapterPosition);
        // Any type other than info gets the scan title, including the header type.
        switch (cardType) {
            case PS_STEP_SAMPLE_INFO:
                titleForCard = R.string.is_customerSamples_sampleInfo;
                break;
            default:
                titleForCard = R.string.is_customerSamples_scanSample;
        }
        return titleForCard;
    }

    /**
     *  Get CardTitle for the Expanded View, formatted with the customer's first name.
     */
    @Override
    String getCardTitle(Resources res, int rowPositionInAdapter) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(rowPositionInAdapter);
        // The first name comes from the delivery that owns this row, so each delivery's cards name
        // their own customer.
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        String titleForCard = null;
        @ISPSCustomerSamplesAdapterPresenterCardTypes
        int cardType = getItemType(rowPositionInAdapter);
        switch (cardType) {
            case PS_STEP_SAMPLE_INFO:
                titleForCard = res.getString(R.string.is_customerSamples_sampleInfoCardTitle, deliveryPresenter.getCustomerFirstName());
                break;
            default:
                titleForCard = res.getString(R.string.is_customerSamples_scanSampleCardTitle, deliveryPresenter.getCustomerFirstName());
        }
        return titleForCard;
    }

    @Override
    boolean isCardHintPresent(int adapterPosition) {
        // IN expanded view show the Sampling Promotion in PS_STEP_SAMPLE_INFO Card.
        if (isCardContentVisible(adapterPosition)) {
            @ISPSCustomerSamplesAdapterPresenterCardTypes
            int cardType = getItemType(adapterPosition);
            // Only an expanded info card reports a hint. Collapsed cards and scan cards never do.
            switch (cardType) {
                case PS_STEP_SAMPLE_INFO:
                    return true;
            }
        }
        return false;
    }

    @Override
    String getCardHint(Resources res, int adapterPosition) {
        // Every position returns the same note. isCardHintPresent decides which card shows it.
        return mBatch.getSamplingPromotionNote();
    }

    @Override
    boolean isPrimaryBtnEnabled(int adapterPosition) {
        return true;
    }

    /**
     * Get Text for Primary Action Button
     * a. Info      -> "next" text
     * b. Scan      -> scan sample primary text
     */
    @Override
    String getPrimaryBtnText(Resources res, int adapterPosition) {
        String btnText = "";
        @ISPSCustomerSamplesAdapterPresenterCardTypes
        int cardType = getItemType(adapterPosition);
        switch (cardType) {
            case PS_STEP_SAMPLE_INFO:
                btnText = res.getString(R.string.is_next);
                break;
            default:
                btnText = res.getString(R.string.is_customerSamples_scanSample_btnPrimaryText);
        }
        return btnText;
    }

    /**
     *  Show secondary button only on Scan cards whose sample is scannable.
     */
    @Override
    boolean isSecondaryBtnPresent(int adapterPosition) {
        // isSampleScannable returns false, so no card shows a secondary button.
        boolean isScanable;
        @ISPSCustomerSamplesAdapterPresenterCardTypes
        int cardType = getItemType(adapterPosition);
        switch (cardType) {
            case PS_STEP_SAMPLE_INFO:
                isScanable = false;
                break;
            default:
                isScanable = isSampleScannable(adapterPosition);
        }
        return isScanable;
    }

    @Override
    String getSecondaryBtnText(Resources res, int adapterPosition) {
        return res.getString(R.string.is_customerSamples_scanSample_btnSecondaryText);
    }

    @Override
    boolean isPrimaryBtnVisible(int adapterPosition) {
        // If we don't need this button at all don't show it.
        if (! super.isPrimaryBtnVisible(adapterPosition)) {
            return false;
        }
        boolean isVisible;
        // Scan button is only available when sample is scannable, otherwise we tap the found button
        @ISPSCustomerSamplesAdapterPresenterCardTypes
        int cardType = getItemType(adapterPosition);
        switch (cardType) {
            case PS_STEP_SAMPLE_SCAN:
                // isSampleScannable returns false, so scan cards hide the primary button. The
                // found/not-found radio group in the card content takes its place.
                isVisible = isSampleScannable(adapterPosition);
                break;
            default:
                isVisible = true;
        }
        return isVisible;
    }

    /**
     * Batch input state is different for each card. So, we set a different state when instantiating the input state
     * for each card.
     */
    @Override
    int getBatchInputStatus(int rowPositionInAdapter) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(rowPositionInAdapter);
        // The delivery's input state is initialized before the keyed lookup.
        initializeBatchInputState(delivery);
        String key = getKeyForBatchInputState(rowPositionInAdapter);
        return getBatchInputState(delivery, key).getCardStatus();
    }

    @Override
    String getKeyForBatchInputState(int rowPositionInAdapter) {
        // Use batchState_rowPositionInAdapter as the key.
        String key = mBatch.getWorkflow().getState().name();
        // A workflow state named FOO at row 5 gives the key "FOO_5". The key depends on the row
        // position, so the same card gets a different key if its row moves or the workflow state
        // changes.
        return String.format("%s_%s", key, rowPositionInAdapter);
    }

    // ---------------------------------------------
    // Customer Sample Presenter Classes
    // ---------------------------------------------

    /**
     * Samples are never scannable; they are always marked as found.
     */
    boolean isSampleScannable(int adapterPosition) {
        // Every scan card takes the found-radio path in the view holder and the found path in
        // onPrimaryBtnClicked.
        return false;
    }

    /**
     * Creates "Name" or, for quantities other than 1, "Name (x Qty)"
     */
    String getSampleDisplayName(int adapterPosition) {
        ISOrderItem sample = getSample(adapterPosition);
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(sample);
        double orderedQty = orderItemViewModel.getOrderedQuantity();

        String itemName;
        // This is an exact double comparison. A quantity of 2.0 formats through %s as "Name (x
        // 2.0)", and 0.5 gives "Name (x 0.5)".
        if (orderedQty == 1.0) {
            itemName = sample.getItem().getDisplayName();
        } else {
            itemName = String.format(Locale.getDefault(), "%s (x %s)", sample.getItem().getDisplayName(), orderedQty);
        }
        return itemName;
    }

    String getSampleImageUrl(int adapterPosition) {
        return getSample(adapterPosition).getItem().getFirstAvailableImageUrl();
    }

    /**
     * Only valid for scan card positions. Position arithmetic for a multi batch with a note:
     * section position 3 becomes sample index 1. A header or info position maps to a negative
     * index, and get throws.
     */
    ISOrderItem getSample(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        List<ISOrderItem> sampleItemForCustomer = delivery.getSampleItems();
        int positionInSection = getCardPositionIndexInSection(adapterPosition);
        // In multi batches, offset section header.
        if (mBatchPresenter.isMultiBatch()) positionInSection--;
        // Offset the Info card showing the samplingPromotionNote
        if (ILT.isNotEmpty(mBatch.getSamplingPromotionNote())) positionInSection--;

        return sampleItemForCustomer.get(positionInSection);
    }

    void onFoundSampleBtnClicked(int adapterPosition) {
        // The click handlers resolve the delivery and the sample from the same adapter position
        // before calling the host.
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSCustomerSamplesAdapterPresenterView) mView).onFoundSampleBtnClicked(mBatch.getId(), delivery.getId(), getSample(adapterPosition));
    }

    void onScanSampleBtnClicked(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSCustomerSamplesAdapterPresenterView) mView).onScanSampleBtnClicked(mBatch.getId(), delivery.getId(), getSample(adapterPosition));
    }

    void onUnableToScanBtnClicked(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSCustomerSamplesAdapterPresenterView) mView).onUnableToScanBtnClicked(mBatch.getId(), delivery.getId(), getSample(adapterPosition));
    }



}
