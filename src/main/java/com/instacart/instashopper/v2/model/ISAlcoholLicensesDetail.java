/*
 * Serializable holder of an alcohol license's type and identifier strings, each set and read
 * through its own plain accessor.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISAlcoholLicensesDetail implements Serializable {
    private String mLicenseType;
    private String mLicenseIdentifier;

    public String getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(String licenseType) {
        mLicenseType = licenseType;
    }

    public String getLicenseIdentifier() {
        return mLicenseIdentifier;
    }

    public void setLicenseIdentifier(String driversLicenseNumber) {
        mLicenseIdentifier = driversLicenseNumber;
    }


}
