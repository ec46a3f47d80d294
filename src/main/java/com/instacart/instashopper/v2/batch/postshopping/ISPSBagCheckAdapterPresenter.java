/*
 * Drives the bag-check step of post-shopping, where each delivery section shows cards for entering
 * the number of bag labels, scanning a QR code and recording where bags are staged. Card positions
 * map to view types, and the view types choose view holders, titles, button text and validation.
 * Validating the bag count writes the parsed number into the delivery. Adding or replacing bags
 * changes the delivery held in memory, saves it on a background IO thread and refreshes the
 * selected card. State is shared through the inherited batch, view and selected position, and
 * selecting the QR card raises screen brightness.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridAdapter;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISReceiptCheckerApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISScreenBrightnessApi;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILT;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Bag-check version of the post-shopping card adapter; the superclass calls the overrides below to
 * lay out and label each section.
 */
class ISPSBagCheckAdapterPresenter extends ISPSAdapterPresenter {
    /**
     * Step view types start at 1 because view type 0 is the delivery row that opens a section in
     * multi-batch mode.
     */
    static final int PS_STEP_ENTER_BAGS = 1;
    static final int PS_STEP_SCAN_QR = 2;
    static final int PS_STEP_BAG_LOCATION = 3;

    /**
     * Covers the four view types, 0 through 3.
     */
    static final int PS_CARD_TYPE_COUNT = 4;

    private final ISOrderApi mOrderApi;

    private final ISScreenBrightnessApi mBrightnessApi;
    private final ISFeatureApi mFeatureApi;

    ISPSBagCheckAdapterPresenter(@NonNull final ISBatch batch,
                                 @NonNull final ISFontApi fontApi,
                                 @NonNull final ISAnalyticsApi analyticsApi,
                                 @NonNull final ISOrderApi orderApi,
                                 @NonNull final ISScreenBrightnessApi brightnessApi,
                                 @NonNull final ISFeatureApi featureApi,
                                 @NonNull final ISPSBagsCheckAdapterPresenterView view) {
        super(batch, fontApi, analyticsApi, view);
        mOrderApi = orderApi;

        mBrightnessApi = brightnessApi;
        mFeatureApi = featureApi;
    }

    @Override
    ISPSViewHolder newViewHolderFor(@NonNull final ViewGroup parent, final int viewType, @NonNull ISPSCardViewHolder.ISPSCardClickListener adapter) {
        // A view type not handled below returns null, so only types 0 to 3 may reach this method.
        ISPSViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = ISPSDeliveryRowViewHolder.createViewHolder(parent, this);
                break;
            case PS_STEP_ENTER_BAGS:
                viewHolder = ISPSBagCheckSingleEntryCardViewHolder.createViewHolder(parent, adapter, this);
                break;
            case PS_STEP_SCAN_QR:
                viewHolder = ISPSBagCheckQRCodeViewHolder.createViewHolder(parent, this, adapter);
                break;
            case PS_STEP_BAG_LOCATION:
                viewHolder = ISPSBagCheckLocationViewHolder.createViewHolder(parent, this, adapter);
                break;
        }
        return viewHolder;
    }

    @Override
    int getItemCountInSectionWithoutHeader(ISOrderDelivery delivery) {
        // Always three cards per delivery, whatever the delivery holds.
        return 3;
    }

    // Overriding to customize order of cards in bagscheck step
    @Override
    int getItemTypeForSection(int cardPositionIndexInSection, ISOrderDelivery delivery) {
        int viewType;

        // In a multi-batch, index 0 is the delivery row, so each step moves up one: index 2 gives
        // PS_STEP_SCAN_QR here but PS_STEP_BAG_LOCATION in a single batch. Any index outside the
        // cases gives -1.
        if (mBatchPresenter.isMultiBatch()) {
            switch (cardPositionIndexInSection) {
                case 0:
                    viewType = 0;
                    break;
                case 1:
                    viewType = PS_STEP_ENTER_BAGS;
                    break;
                case 2:
                    viewType = PS_STEP_SCAN_QR;
                    break;
                case 3:
                    viewType = PS_STEP_BAG_LOCATION;
                    break;
                default:
                    viewType = -1;
                    break;
            }
        } else {
            switch (cardPositionIndexInSection) {
                case 0:
                    viewType = PS_STEP_ENTER_BAGS;
                    break;
                case 1:
                    viewType = PS_STEP_SCAN_QR;
                    break;
                case 2:
                    viewType = PS_STEP_BAG_LOCATION;
                    break;
                default:
                    viewType = -1;
                    break;
            }
        }
        return viewType;
    }

    @Override
    int getCardCollapsedHeaderTitleFor(int adapterPosition) {
        int titleId;
        // The delivery row and unknown types get -1, meaning no collapsed header title.
        switch (getItemType(adapterPosition)) {
            case PS_STEP_ENTER_BAGS:
                titleId = R.string.is_bagsCheck_enterLabelNumber;
                break;
            case PS_STEP_SCAN_QR:
                titleId = R.string.is_bagsCheck_printBagLabels;
                break;
            case PS_STEP_BAG_LOCATION:
                titleId = R.string.is_bagsCheck_enterBagLocation;
                break;
            default:
                titleId = -1;
                break;
        }
        return titleId;
    }


    @Override
    String getCardTitle(Resources resources, int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        // Wrapped in a presenter only to get the customer's first name for the location card
        // title.
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        String cardTitle;
        switch (getItemType(adapterPosition)) {
            case PS_STEP_ENTER_BAGS:
                cardTitle = resources.getString(R.string.is_bagsCheck_numberOfBagsCardTitle);
                break;
            case PS_STEP_SCAN_QR:
                cardTitle = resources.getString(R.string.is_bagsCheck_scanbarcode);
                break;
            case PS_STEP_BAG_LOCATION:
                cardTitle = resources.getString(R.string.is_bagsCheck_enterBagLocationForCust, deliveryPresenter.getCustomerFirstName());
                break;
            default:
                cardTitle = null;
                break;
        }
        return cardTitle;
    }

    @Override
    boolean isCardHintPresent(int adapterPosition) {
        // No card in this step shows a hint, so getCardHint returns null to match.
        return false;
    }

    @Override
    String getCardHint(Resources resources, int adapterPosition) {
        return null;
    }

    @Override
    boolean isPrimaryBtnEnabled(int adapterPosition) {
            // The primary button is enabled on every card, whatever has been entered.
            return true;
    }

    @Override
    String getPrimaryBtnText(Resources resources, int adapterPosition) {
        // Starts as an empty string, so any card other than the three steps gets blank button text
        // rather than null.
        String btnTxt = "";
        switch (getItemType(adapterPosition)) {
            case PS_STEP_ENTER_BAGS:
            case PS_STEP_SCAN_QR:
                btnTxt = resources.getString(R.string.is_next);
                break;
            case PS_STEP_BAG_LOCATION:
                btnTxt = resources.getString(R.string.is_bagsCheck_saveAndStage);
                break;
        }
        return btnTxt;
    }

    @Override
    boolean isSecondaryBtnPresent(int adapterPosition) {
        return false;
    }

    @Override
    String getSecondaryBtnText(Resources resources, int adapterPosition) {
        return "";
    }

    @Override
    void setSelectedPosition(int newSelectedPosition) {
        // The superclass updates the selection first, then brightness follows the newly selected
        // card: raised on the QR card and set back to normal on any other.
        super.setSelectedPosition(newSelectedPosition);

        if (PS_STEP_SCAN_QR == getItemType(newSelectedPosition)) {
            mBrightnessApi.lightUpTheScreen();
        } else {
            mBrightnessApi.resumeNormalBrightness();
        }
    }

    /**
     * Only the bag-count card is checked; every other card returns null. Empty input and
     * non-numeric input are rejected in that order before the value is parsed.
     */
    String getInputError(Resources resources, int adapterPosition, String userInputWithoutCurrency) {
        String inputError = null;
        int itemType = getItemType(adapterPosition);
        if (itemType == PS_STEP_ENTER_BAGS) {
            if (ILT.isEmpty(userInputWithoutCurrency)) {
                inputError = resources.getString(R.string.is_validation_cannotBeEmpty, "Entry");
            } else if (!ILStringUtil.isNumeric(userInputWithoutCurrency)) {
                inputError = resources.getString(R.string.is_validation_mustBeNumber, "Entry");
            } else {
                ISOrderDelivery deliveryWithNewUserInput;
                try {
                    // Parsing also stores the count on the delivery, so validating input changes
                    // the delivery even when the result is an error.
                    deliveryWithNewUserInput = getDeliveryUpdatedWithInput(adapterPosition, userInputWithoutCurrency);
                } catch (NumberFormatException e) {
                    // Reached when the text passes the numeric check but cannot be parsed as an
                    // int, for example a value above Integer.MAX_VALUE.
                    return resources.getString(R.string.is_validation_somethingWrong, resources.getString(R.string.is_receiptCheck_numberOfBags));
                }
                new ISReceiptCheckerApi(mBatch, deliveryWithNewUserInput);
                switch (itemType) {
                    case PS_STEP_ENTER_BAGS:
                        // Gives an empty string, not null, when the count is accepted.
                        inputError = getBagInfoValidationError(deliveryWithNewUserInput, resources);
                        break;
                    default:
                        break;
                }
            }
        }

        return inputError;
    }

    void onAddBagClicked(ISBagLocation.BagLocationType bagLocationType) {
        Map<ISBagLocation.BagLocationType, List<String>> stagingLocationMap = mBatch.getWarehouseLocation().getStagingLocations();
        boolean hasStagingLocationLabels;
        // Labels count only if the warehouse has a staging map and a non-empty list for this
        // location type.
        if (ILT.isNotEmpty(stagingLocationMap) && ILT.isNotEmpty(stagingLocationMap.get(bagLocationType))) {
            hasStagingLocationLabels = true;
        } else {
            hasStagingLocationLabels = false;
        }
        ISOrderDelivery delivery = getDeliveryForRowPosition(mSelectedPosition);
        // For an unattended delivery, a non-shelf location shows the unattended dialog once; the
        // flag on the delivery stops it appearing again.
        if (bagLocationType != ISBagLocation.BagLocationType.shelf && delivery.isUnattended() && !delivery.isShownUnattendedBagCheckPopup()) {
            ((ISPSBagsCheckAdapterPresenterView)mView).showUnattendedBagCheckDialog(new Bundle());
            delivery.setShownUnattendedBagCheckPopup(true);
        }
        if (hasStagingLocationLabels) {
            Bundle dialogFragArgs = new Bundle();
            // These keys are how the dialog receives the location type, warehouse location and
            // delivery id.
            dialogFragArgs.putSerializable("bag_location_type", bagLocationType);
            dialogFragArgs.putSerializable("bag_warehouse_location", mBatch.getWarehouseLocation());
            dialogFragArgs.putLong("delivery_id", delivery.getId());
            ((ISPSBagsCheckAdapterPresenterView) mView).onAddBagClicked(dialogFragArgs);
        } else {
            // With no labels to pick from, the bag is added at once with a null label.
            addSelectedBag(bagLocationType, null);
        }
    }

    /**
     * Called straight from onAddBagClicked, or with the label chosen in the staging dialog.
     */
    void addSelectedBag(ISBagLocation.BagLocationType bagLocationType, @Nullable String stagingLocationLabel) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(mSelectedPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        deliveryPresenter.addBag(bagLocationType, stagingLocationLabel);
        // The save runs on an IO thread and failures are only logged, so the bag stays in memory
        // even if the update fails.
        Completable.fromAction(() -> {
            mOrderApi.update(delivery);
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
            // success
        }, (throwable) -> {
            Timber.tag(TAG).w(throwable, "Error when adding bag to view");
        });
        // Refreshed at once without waiting for the save, so the card shows the in-memory bags.
        mView.notifyItemsChanged(mSelectedPosition, mSelectedPosition);
    }

    void saveBags(ISBagLocation.BagLocationType bagLocationType, List<ISBagCheckLocationGridAdapter.LabelCount> newLabelsCountList) {
        // Replaces every bag of one location type rather than adding to them.
        ISOrderDelivery delivery = getDeliveryForRowPosition(mSelectedPosition);

        // Clear existing labels
        delivery.getBags().clear(bagLocationType);

        // Add new labels
        for (ISBagCheckLocationGridAdapter.LabelCount labelCount : newLabelsCountList) {
            // Each label is added as many times as its count: [("A",2),("B",1)] gives A, A, B. A
            // count of zero or less adds nothing.
            for (int i=0; i<labelCount.second; i++) {
                delivery.getBags().addBagLocation(bagLocationType, labelCount.first);
            }
        }

        // Saved the same way as addSelectedBag: on an IO thread, with errors only logged.
        Completable.fromAction(() -> {
            mOrderApi.update(delivery);
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
            // success
        }, (throwable) -> {
            Timber.tag(TAG).w(throwable, "Error when adding bag to view");
        });
        mView.notifyItemsChanged(mSelectedPosition, mSelectedPosition);
    }

    ISOrderDelivery getDeliveryUpdatedWithInput(int adapterPosition, String userInputWithoutCurrency) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        switch (getItemType(adapterPosition)) {
            case PS_STEP_ENTER_BAGS:
                // Throws NumberFormatException for values that do not fit in an int; getInputError
                // catches it.
                int numOfBags =  Integer.parseInt(userInputWithoutCurrency);
                delivery.setNumOfBagLabels(numOfBags);
                // Clears the saved input state for the next position, which in both layouts is the
                // scan QR card.
                clearKeyForBatchInputState(adapterPosition+1);
                break;
        }

        return delivery;
    }

    /**
     * Extra view callbacks this presenter needs; mView is cast to this type before they are
     * called.
     */
    interface ISPSBagsCheckAdapterPresenterView extends ISPSAdapterPresenterView {
        void onAddBagClicked(Bundle dialogBundle);
        void showUnattendedBagCheckDialog(Bundle dialogArgs);
    }

    /**
     * A count of 0 is reported as empty and anything above 100 as wrong, so 100 passes and 101
     * fails. Anything else, including a negative count, gives an empty string.
     */
    private String getBagInfoValidationError(@NonNull ISOrderDelivery delivery, @NonNull Resources resources) {
        return delivery.getNumOfBagLabels() == 0 ?
                resources.getString(R.string.is_validation_cannotBeEmpty, resources.getString(R.string.is_receiptCheck_numberOfBags)) :
                ( delivery.getNumOfBagLabels() > 100 ?
                        resources.getString(R.string.is_validation_somethingWrong, resources.getString(R.string.is_receiptCheck_numberOfBags)) : "");
    }

}
