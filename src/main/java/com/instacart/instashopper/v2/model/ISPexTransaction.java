/*
 * Serializable record of one card transaction: an id, an amount, a timestamp and a description.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

public class ISPexTransaction implements Serializable {

    private long mId;
    /**
     * Whole cents, so no floating-point rounding applies. An int holds at most 2147483647 cents,
     * which is 21,474,836.47.
     */
    private int mAmountCents;
    private Date mTransactionAt;
    private String mDescription;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public int getAmountCents() {
        return mAmountCents;
    }

    public void setAmountCents(int amountCents) {
        this.mAmountCents = amountCents;
    }

    public Date getTransactionAt() {
        return mTransactionAt;
    }

    public void setTransactionAt(Date transactionAt) {
        this.mTransactionAt = transactionAt;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

}
