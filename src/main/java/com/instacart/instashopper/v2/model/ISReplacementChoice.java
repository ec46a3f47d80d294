/*
 * Pairs a replacement item with the quantity chosen for it.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISReplacementChoice implements Serializable {

    private ISReplacementItem mReplacement;

    private double mQty;


    public ISReplacementChoice() {
    }

    public ISReplacementItem getReplacement() {
        return mReplacement;
    }

    public void setReplacement(ISReplacementItem replacement) {
        mReplacement = replacement;
    }

    /**
     * Same effect as setReplacement; both write the same field.
     */
    public void setItem(ISReplacementItem replacement) {
        mReplacement = replacement;
    }

    public double getQty() {
        return mQty;
    }

    public void setQty(double qty) {
        mQty = qty;
    }
}
