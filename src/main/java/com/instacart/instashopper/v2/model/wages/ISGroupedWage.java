/*
 * Holds a type string, an ISBatch and a list of ISWage entries as one serializable unit, read and
 * written through plain getter and setter pairs.
 */
package com.instacart.instashopper.v2.model.wages;

import com.instacart.instashopper.v2.model.ISBatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISGroupedWage implements Serializable {
    private String mType;
    private ISBatch mBatch;
    /**
     * Starts as an empty list, so getWages never returns null unless setWages is given null. Both
     * methods hand over the list reference itself, so a change made through either one reaches
     * this object.
     */
    private List<ISWage> mWages = new ArrayList<>();

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public ISBatch getBatch() {
        return mBatch;
    }

    public void setBatch(ISBatch mBatch) {
        this.mBatch = mBatch;
    }

    public List<ISWage> getWages() {
        return mWages;
    }

    public void setWages(List<ISWage> mWages) {
        this.mWages = mWages;
    }
}
