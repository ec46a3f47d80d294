/*
 * Represents one scan of an order item by the price it carries. The price comes from a barcode
 * through ISGtin, from a constructor argument, or from setPrice. A price above zero marks the scan
 * as scanned, and weight is derived as price divided by the order item's delivered cost. Tolerance
 * checks take one of two paths. Variable-weight items compare the price with an expected price per
 * scan. All other items compare the derived weight with the ordered quantity. Both paths accept a
 * fraction off strictly below 0.2.
 */
package com.instacart.instashopper.v2.item.view;

import android.util.Log;

import com.instacart.instashopper.v2.model.ISGtin;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;

import java.text.DecimalFormat;

public class ISOrderItemScan {

    private final ISOrderItem mOrderItem;
    private final ISOrderItemViewModel mOrderItemVM;

    /**
     * The price stays 0, which means not scanned, when only the order item is given.
     */
    private double mPrice;

    //allowed fraction off the expected weight or price
    private final static double TOLERANCE_LOOSEWEIGHT = 0.2;
    /**
     * Both limits are exclusive upper bounds on the absolute fraction off.
     */
    private final static double TOLERANCE_VARIABLE = 0.2;

    public ISOrderItemScan(ISOrderItem orderItem) {
        mOrderItem = orderItem;
        mOrderItemVM = new ISOrderItemViewModel(mOrderItem);
    }

    public ISOrderItemScan(ISOrderItem orderItem, String scannedGtin) {
        this(orderItem);

        setPriceFromUpc(scannedGtin);
    }

    public ISOrderItemScan(ISOrderItem orderItem, double price) {
        this(orderItem);
        mPrice = price;
    }

    /**
     * Sets the price to the variable price encoded in the scanned barcode
     *
     * @param scannedGtin the scanned barcode
     */
    public void setPriceFromUpc(String scannedGtin) {
        mPrice = ISGtin.createWithBarcode(scannedGtin).getVariablePrice();

        Log.v("DGGGGGGGG", "setScanned weight " + this.getWeight() + " cost " + mOrderItem.getItem().getCostPricePerUnit() + " price " +  ISGtin.createWithBarcode(scannedGtin).getVariablePrice() + " upc " + scannedGtin);
    }

    public ISOrderItem getOrderItem() {
        return mOrderItem;
    }

    public boolean isScanned() {
        // A price of zero or below counts as not scanned, so it adds nothing to counts or weights.
        return mPrice > 0;
    }

    /**
     * @return Number of units of this item - only works for looseweight or variable weight
     */
    public double getWeight() {
        // For example, a price of 6.00 with a delivered cost of 2.00 gives a weight of 3.0. An
        // unscanned entry gives 0 without dividing.
        return isScanned() ? getPrice() / mOrderItemVM.getDeliveredCost() : 0;
    }

    public String getFormattedWeight() {
        // Keeps at most one decimal and drops trailing zeros, so 2.50 formats as "2.5" and 3.04
        // formats as "3".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(getWeight());
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public boolean isWithinTolerance() {
        boolean withinTolerance = true;
        ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(mOrderItem);
        Log.v("DGGGGGGGGG", "isWithinTolerance weight " + this.getWeight() + " quantity " + mOrderItem.getQty() + " qty " + orderItemVM.getOrderedQuantity() + " units " + mOrderItemVM.getOrderedQuantity());

        ISItemViewModel itemVM = new ISItemViewModel(mOrderItem);
        if (itemVM.isVariableWeight()) {
            // For example, a price of 6.60 against an expected 6.00 is 0.1 off, which is below 0.2
            // and so within tolerance.
            if (Math.abs(getPriceVariableFractionOff()) < TOLERANCE_VARIABLE) {
                withinTolerance = true;
            } else {
                withinTolerance = false;
            }
        } else {
            // For example, a weight of 3.0 against an ordered quantity of 2.5 is exactly 0.2 off.
            // Because the check uses <, that scan is outside tolerance.
            if (Math.abs(getWeightFractionOff()) < TOLERANCE_LOOSEWEIGHT) {
                withinTolerance = true;
            } else {
                withinTolerance = false;
            }
        }
        return withinTolerance;
    }

    public double getPriceVariableFractionOff() {
        ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(mOrderItem);
        // The expected price for one scan is the delivered cost times the ordered quantity divided
        // by the order's qty. For example, 4.00 × 3.0 / 2 gives 6.00.
        double expectedPrice = (orderItemVM.getDeliveredCost() * mOrderItemVM.getOrderedQuantity() / mOrderItem.getQty());
        double diff = (getPrice() - expectedPrice);

        return diff / expectedPrice;
    }

    public double getWeightFractionOff() {
        // A positive result means the scan is heavier than the ordered quantity, and a negative
        // result means it is lighter.
        return (this.getWeight() - mOrderItemVM.getOrderedQuantity()) / mOrderItemVM.getOrderedQuantity();
    }
}
