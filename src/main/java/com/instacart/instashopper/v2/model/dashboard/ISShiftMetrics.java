/*
 * Holds per-shift performance figures: order, delivery, late-delivery and item counts, a metric
 * name and integer value, tip details and three rating thresholds. From those values it derives a
 * four-level rating. The rating is computed on each call and marked JsonIgnore, so it takes no
 * part in JSON binding.
 */
package com.instacart.instashopper.v2.model.dashboard;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class ISShiftMetrics implements Serializable {

    private String mMetric;
    private int mDeliveryOrderCount;
    private boolean mHasDelivery;
    private int mItemsPicked;
    /**
     * Compared against the three thresholds by getShiftRating; a lower value earns a better
     * rating.
     */
    private int mMetricValue;
    private int mOrderCount;
    private int mLateDeliveryOrderCount;
    private boolean mHasPicking;
    private long mShiftId;
    private String mTipMessage;
    private long mTipId;
    private Date mShiftStartsAt;
    private String mShiftType;
    /**
     * The rating logic assumes thresholdGreat <= thresholdGood <= thresholdOk.
     */
    private int mThresholdGreat;
    private int mThresholdGood;
    private int mThresholdOk;

    public long getTipId() {
        return mTipId;
    }

    public void setTipId(long tipId) {
        this.mTipId = tipId;
    }

    public int getThresholdGreat() {
        return mThresholdGreat;
    }

    public void setThresholdGreat(int thresholdGreat) {
        this.mThresholdGreat = thresholdGreat;
    }

    public int getThresholdGood() {
        return mThresholdGood;
    }

    public void setThresholdGood(int thresholdGood) {
        this.mThresholdGood = thresholdGood;
    }

    public int getThresholdOk() {
        return mThresholdOk;
    }

    public void setThresholdOk(int thresholdOk) {
        this.mThresholdOk = thresholdOk;
    }

    public int getItemsPicked() {
        return mItemsPicked;
    }

    public void setItemsPicked(int itemsPicked) {
        this.mItemsPicked = itemsPicked;
    }

    public boolean isHasDelivery() {
        return mHasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.mHasDelivery = hasDelivery;
    }

    public String getTipMessage() {
        return mTipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.mTipMessage = tipMessage;
    }

    public String getMetric() {
        return mMetric;
    }

    public void setMetric(String metric) {
        this.mMetric = metric;
    }

    public Date getShiftStartsAt() {
        return mShiftStartsAt;
    }

    public void setShiftStartsAt(Date shiftStartsAt) {
        mShiftStartsAt = shiftStartsAt;
    }

    public String getShiftType() {
        return mShiftType;
    }

    public void setShiftType(String shiftType) {
        mShiftType = shiftType;
    }

    public int getLateDeliveryOrderCount() {
        return mLateDeliveryOrderCount;
    }

    public void setLateDeliveryOrderCount(int lateDeliveryOrderCount) {
        mLateDeliveryOrderCount = lateDeliveryOrderCount;
    }

    public boolean isHasPicking() {
        return mHasPicking;
    }

    public void setHasPicking(boolean hasPicking) {
        mHasPicking = hasPicking;
    }

    public long getShiftId() {
        return mShiftId;
    }

    public void setShiftId(long shiftId) {
        mShiftId = shiftId;
    }

    public int getOrderCount() {
        return mOrderCount;
    }

    public void setOrderCount(int orderCount) {
        mOrderCount = orderCount;
    }

    public int getDeliveryOrderCount() {
        return mDeliveryOrderCount;
    }

    public void setDeliveryOrderCount(int deliveryOrderCount) {
        mDeliveryOrderCount = deliveryOrderCount;
    }

    public int getMetricValue() {
        return mMetricValue;
    }

    public void setMetricValue(int metricValue) {
        mMetricValue = metricValue;
    }

    @JsonIgnore
    public ShopperShiftRating getShiftRating() {
        // With ascending thresholds the bands are: below great is GREAT, below good is GOOD, below
        // ok is OK, otherwise BAD. Example with thresholds 5, 10 and 15: value 3 gives GREAT, 7
        // gives GOOD, 10 gives OK, and 15 gives BAD, since each upper bound is exclusive. Each
        // later >= check repeats what the failed earlier test already implies. If the thresholds
        // are not ascending, a band can be skipped and the value falls through to a later one.
        return mMetricValue < mThresholdGreat
                ? ShopperShiftRating.GREAT
                : mMetricValue >= mThresholdGreat && mMetricValue < mThresholdGood
                ? ShopperShiftRating.GOOD
                : mMetricValue >= mThresholdGood && mMetricValue < mThresholdOk
                ? ShopperShiftRating.OK
                : ShopperShiftRating.BAD;
    }

    /**
     * Ordered from best to worst; getShiftRating returns exactly one of these.
     */
    public enum ShopperShiftRating {
        GREAT, GOOD, OK, BAD
    }
}
