/*
 * Serializable holder of performance review figures: a goal time, an item count, an mpi value, and
 * durations for picking, verification, checkout and total time. Every accessor only stores or
 * returns a field; nothing is computed.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISPerformanceReviewData implements Serializable {

    private int mGoalTime;
    private int mNumberOfItems;
    private float mMpi;

    private int mPicking;
    private int mVerification;
    private int mCheckout;
    /**
     * Set independently of the three phase durations, so nothing here keeps it equal to their sum.
     */
    private int mTotalTime;

    // Accessors

    public int getPicking() {
        return mPicking;
    }

    public void setPicking(int picking) {
        this.mPicking = picking;
    }

    public int getVerification() {
        return mVerification;
    }

    public void setVerification(int verification) {
        this.mVerification = verification;
    }

    public int getCheckout() {
        return mCheckout;
    }

    public void setCheckout(int checkout) {
        this.mCheckout = checkout;
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int totalTime) {
        this.mTotalTime = totalTime;
    }

    public int getGoalTime() {
        return mGoalTime;
    }

    public void setGoalTime(int goalTime) {
        this.mGoalTime = goalTime;
    }

    public int getNumberOfItems() {
        return mNumberOfItems;
    }

    public void setNumberOfItems(int numberOfItems) {
        this.mNumberOfItems = numberOfItems;
    }

    public float getMpi() {
        return mMpi;
    }

    public void setMpi(float mpi) {
        this.mMpi = mpi;
    }
}
