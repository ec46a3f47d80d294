/*
 * A Serializable referral record with a plain getter and setter for each field: a name, a
 * free-text status, a bonus amount and two flags.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

/**
 * A shopper referred by this shopper, with its status and the bonus it earns.
 */
public class ISReferral implements Serializable {
    private String mName;
    private String mStatus;
    /**
     * The bonus is whole cents in an int, so 2500 means 25.00 and must be divided by 100 for
     * display.
     */
    private int mReferralBonusCents;
    /**
     * The two flags and the status string are independent fields, and nothing keeps them
     * consistent.
     */
    private boolean mPending;
    private boolean mPaid;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getReferralBonusCents() {
        return mReferralBonusCents;
    }

    public void setReferralBonusCents(int referralBonusCents) {
        mReferralBonusCents = referralBonusCents;
    }

    public boolean isPending() {
        return mPending;
    }

    public void setPending(boolean pending) {
        mPending = pending;
    }

    public boolean isPaid() {
        return mPaid;
    }

    public void setPaid(boolean paid) {
        mPaid = paid;
    }
}
