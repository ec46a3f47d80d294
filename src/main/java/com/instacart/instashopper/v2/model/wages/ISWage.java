/*
 * Carries one serializable record made of an id, an amount in whole cents, a name, a date and a
 * calculation string, each with a getter and setter pair.
 */
package com.instacart.instashopper.v2.model.wages;

import java.io.Serializable;
import java.util.Date;

public class ISWage implements Serializable {
    private long mId;
    /**
     * Whole cents in an int, the same unit that ISPayPeriod.formatAmount takes, so 1999 reads as
     * $19.99.
     */
    private int mAmountCents;
    private String mName;
    private Date mWorkedOn;
    private String mCalculation;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public int getAmountCents() {
        return mAmountCents;
    }

    public void setAmountCents(int mAmountCents) {
        this.mAmountCents = mAmountCents;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Date getWorkedOn() {
        return mWorkedOn;
    }

    public void setWorkedOn(Date mWorkedOn) {
        this.mWorkedOn = mWorkedOn;
    }

    public String getCalculation() {
        return mCalculation;
    }

    public void setCalculation(String mCalculation) {
        this.mCalculation = mCalculation;
    }
}
