package com.instacart.instashopper.v2.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * The shopper's home address, read from driver.address and sent as the PATCH /driver.json body.
 */
public class ISAddress implements Serializable {
    private String mStreetAddress;
    private String mCity;
    private String mState;
    private String mZipCode;

    public String getStreetAddress() {
        return mStreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        mStreetAddress = streetAddress;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    /**
     * An address is complete when each of its four parts is filled in.
     */
    @JsonIgnore
    public boolean isValid() {
        return !TextUtils.isEmpty(mStreetAddress) && !TextUtils.isEmpty(mCity)
                && !TextUtils.isEmpty(mState) && !TextUtils.isEmpty(mZipCode);
    }
}
