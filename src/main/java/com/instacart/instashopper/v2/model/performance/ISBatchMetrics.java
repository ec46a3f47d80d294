/*
 * Plain bean of per-batch counters keyed by an id, read and written through its getters and
 * setters.
 */
package com.instacart.instashopper.v2.model.performance;

import java.io.Serializable;

public class ISBatchMetrics implements Serializable {

    private long mId;
    /**
     * Used as the divisor in ISBatchWithMetrics.getGoalMpi.
     */
    private int mItemCount;

    private int mOrderDeliveryCount;
    /**
     * All counters are primitive ints, so any that are missing from the JSON stay 0. Under
     * ISPartialMapper's naming they bind to keys such as shopping_spi and total_spi.
     */
    private int mShoppingSpi;
    private int mCheckoutSpi;
    private int mTotalSpi;
    private int mPickedItemCount;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public int getOrderDeliveryCount() {
        return mOrderDeliveryCount;
    }

    public void setOrderDeliveryCount(int orderDeliveryCount) {
        mOrderDeliveryCount = orderDeliveryCount;
    }

    public int getShoppingSpi() {
        return mShoppingSpi;
    }

    public void setShoppingSpi(int shoppingSpi) {
        mShoppingSpi = shoppingSpi;
    }

    public int getCheckoutSpi() {
        return mCheckoutSpi;
    }

    public void setCheckoutSpi(int checkoutSpi) {
        mCheckoutSpi = checkoutSpi;
    }

    public int getTotalSpi() {
        return mTotalSpi;
    }

    public void setTotalSpi(int totalSpi) {
        mTotalSpi = totalSpi;
    }

    public int getPickedItemCount() {
        return mPickedItemCount;
    }

    public void setPickedItemCount(int pickedItemCount) {
        mPickedItemCount = pickedItemCount;
    }
}
