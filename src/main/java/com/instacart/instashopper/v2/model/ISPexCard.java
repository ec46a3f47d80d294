/*
 * Serializable card summary holding the name on the card and its last four digits, with a masked
 * card number derived on demand.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ISPexCard implements Serializable {

    private String mNameOnCard;
    private String mLastFour;

    public String getNameOnCard() {
        return mNameOnCard;
    }

    public void setNameOnCard(String mNameOnCard) {
        this.mNameOnCard = mNameOnCard;
    }

    public String getLastFour() {
        return mLastFour;
    }

    public void setLastFour(String mLastFour) {
        this.mLastFour = mLastFour;
    }

    @JsonIgnore
    public String getMaskedNumber() {
        // Excluded from JSON by @JsonIgnore since it is derived. A null last four prints as
        // "XXXX-XXXX-XXXX-null".
        return String.format("XXXX-XXXX-XXXX-%s", mLastFour);
    }

}
