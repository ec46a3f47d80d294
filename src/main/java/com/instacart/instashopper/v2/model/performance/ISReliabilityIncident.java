/*
 * Record of one reliability incident: its kind, the start time of the affected shift and a message
 * for the shopper, all plain bean properties.
 */
package com.instacart.instashopper.v2.model.performance;

import java.io.Serializable;
import java.util.Date;

public class ISReliabilityIncident implements Serializable {

    private String mKind;
    private Date mShiftStartsAt;
    private String mShopperMessage;

    public String getKind() {
        return mKind;
    }

    public void setKind(String kind) {
        mKind = kind;
    }

    public Date getShiftStartsAt() {
        return mShiftStartsAt;
    }

    public void setShiftStartsAt(Date shiftStartsAt) {
        mShiftStartsAt = shiftStartsAt;
    }

    public String getShopperMessage() {
        return mShopperMessage;
    }

    public void setShopperMessage(String shopperMessage) {
        mShopperMessage = shopperMessage;
    }
}
