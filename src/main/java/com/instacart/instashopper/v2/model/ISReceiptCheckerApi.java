/*
 * Checks the receipt details a shopper enters for one delivery against what that delivery and its
 * batch require. Each detail has a "not required" test read from the delivery's flags, or, for
 * bags, from the batch's warehouse location. hasValidInfo combines them: a detail passes when it
 * is not required or when it has been filled in. The two validation-error methods return an empty
 * string when the input passes and a localized message from the given Resources otherwise.
 */
package com.instacart.instashopper.v2.model;

import android.content.res.Resources;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILT;

public class ISReceiptCheckerApi {
    public static final int MAX_BAGS = 100;

    /**
     * A receipt total is flagged when it differs from the expected total by more than this
     * fraction, here 30%.
     */
    public static final double MAX_TOTAL_DELTA_RATIO = 0.3;

    private final ISBatch mBatch;

    private final ISOrderDelivery mDelivery;

    public ISReceiptCheckerApi(ISBatch batch,
                               ISOrderDelivery delivery) {
        mBatch = batch;
        mDelivery = delivery;
    }

    /**
     * True when every required receipt detail has been provided.
     */
    public boolean hasValidInfo(Resources r) {
        return hasScanInfo() &&
                hasImageInfo() &&
                hasReceiptTotal() &&
                hasBagInfo(r);
    }

    /**
     * True when none of the receipt details are required.
     */
    public boolean noReceiptCheckRequired() {
        return receiptTotalNotRequired() &&
                receiptIdNotRequired() &&
                receiptPhotoNotRequired() &&
                bagInfoNotRequired();
    }

    private boolean hasReceiptTotal() {
        // A total of 0 or below counts as missing.
        return receiptTotalNotRequired() || mDelivery.getReceiptTotal() > 0;
    }


    private boolean hasScanInfo() {
        return receiptIdNotRequired() ||
                ILT.isNotEmpty(mDelivery.getReceiptId());
    }

    private boolean hasImageInfo() {
        // Either an uploaded URL or a local file is enough to satisfy the photo requirement.
        return receiptPhotoNotRequired() ||
                (mDelivery.getReceiptImageUrl() != null || mDelivery.getReceiptImageFile() != null);
    }

    public boolean receiptTotalNotRequired() {
        return !mDelivery.getRequiresReceiptTotal();
    }

    public boolean receiptIdNotRequired() {
        return !mDelivery.getRequiresReceiptId();
    }

    public boolean receiptPhotoNotRequired() {
        return !mDelivery.getRequiresReceiptPhoto();
    }

    public boolean bagInfoNotRequired() {
        ISWarehouseLocation location = mBatch.getWarehouseLocation();
        // Bag counts are required only when the warehouse location exists and charges a positive
        // bag fee; no location or a fee of 0 waives them.
        return location == null || location.getBagFeeRateCents() <= 0;
    }

    public boolean hasBagInfo(Resources r) {
        return ILT.isEmpty(getBagInfoValidationError(r));
    }

    /**
     * Checks in order: not required, count missing (null), count over MAX_BAGS. An empty string
     * means valid, which hasBagInfo relies on.
     */
    public String getBagInfoValidationError(Resources r) {
        if (bagInfoNotRequired()) {
            return "";
        }

        if (mDelivery.getNumOfBags() == null) {
            return r.getString(R.string.is_validation_cannotBeEmpty, r.getString(R.string.is_receiptCheck_numberOfBags));
        }

        if (mDelivery.getNumOfBags() > MAX_BAGS) {
            return r.getString(R.string.is_validation_somethingWrong, r.getString(R.string.is_receiptCheck_numberOfBags));
        }

        return "";
    }

    public String getReceiptTotalValidationError(Resources r, double receiptTotalEntry) {
        if (receiptTotalNotRequired()) {
            return "";
        }

        double totalAmountExpected = getTotalAmountExpected();

        // A zero expected total returns a warning before the ratio test, which would otherwise
        // divide by zero.
        if (totalAmountExpected == 0) {
            return r.getString(R.string.text_message_total_amount_of_zero_warning);
        }

        double totalDelta = Math.abs(receiptTotalEntry - totalAmountExpected);

        // Example: expected 50.00 and entry 70.00 give a delta of 20.00, above 50.00 × 0.3 =
        // 15.00, so the check fails with 100 × 20 / 50 = 40 percent.
        if (totalDelta > (totalAmountExpected * MAX_TOTAL_DELTA_RATIO)) {
            // The cast truncates, so a difference of 33.9% is reported as 33.
            int percentageDiff = (int) (100 * totalDelta / totalAmountExpected);
            return r.getString(R.string.format_message_total_amount_warning, percentageDiff);
        }

        return "";
    }

    private double getTotalAmountExpected() {
        double totalAmountExpected = 0;

        for (ISOrderItem orderItem : mDelivery.getOrderItems()) {
            // Items marked to_refund are left out; every other item adds its delivered total
            // price, as computed by ISOrderItemViewModel.
            if (!ISOrderItem.OrderItemStatus.to_refund.equals(orderItem.getStatus())) {
                ISOrderItemViewModel oivm = new ISOrderItemViewModel(orderItem);
                totalAmountExpected += oivm.getDeliveredTotalPrice();
            }
        }

        return totalAmountExpected;
    }
}
