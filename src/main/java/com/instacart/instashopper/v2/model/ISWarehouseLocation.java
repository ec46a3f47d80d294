/*
 * Holds the details of one warehouse location: address parts, coordinates and bearing, staging,
 * locker and printer info, alcohol licences, bag fee, payment method and the linked warehouse.
 * Every field is a plain get/set pair with no checks, so values are whatever the last caller or
 * deserializer put there. The only behaviour is identity: equals and hashCode look at the id
 * alone, so instances can serve as keys in hash-based sets and maps. Java serialization of an
 * instance also needs every non-null object it references to be Serializable.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ISWarehouseLocation implements Serializable {

    private String mAddress;
    private String mShoppersInfo;
    private String mShortAddress;
    /**
     * The sole field read by equals and hashCode; an id that is never set stays 0, so two
     * locations that were never given an id compare equal.
     */
    private long mId;
    private double mLatitude;
    private double mLongitude;
    private double mBearing;
    private String mStagedOrdersLocation;
    private String mName;
    private String mLockerLocation;
    private boolean mPrintersAvailable;
    private List<ISItemLocation> mItemLocations;
    /**
     * Maps each bag location type to a list of location strings; the getter hands out this same
     * map, so edits made through it change this location.
     */
    private Map<ISBagLocation.BagLocationType, List<String>> mStagingLocations;
    /**
     * Held and returned as the same array with no copy, so a caller that writes into the returned
     * array alters this object.
     */
    private ISAlcoholLicensesDetail[] mAlcoholLicensesDetails;
    private double mDistance;
    /**
     * Stored as a whole number of cents rather than a fractional amount.
     */
    private int mBagFeeRateCents;
    private long mInventoryAreaId;
    private String mPaymentMethod;
    /**
     * Kept apart from mWarehouseId; no code here keeps the two in step, so setting one leaves the
     * other unchanged.
     */
    private ISWarehouse mWarehouse;
    private boolean mActive;
    private boolean mAlcohol;
    private long mWarehouseId;
    private String mStreet;
    private String mCity;
    private String mState;
    private String mZipCode;
    private String mPhone;
    private long mZoneId;
    private StagingArea mStagingArea;
    private boolean mCbtBusy;

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isAlcohol() {
        return mAlcohol;
    }

    public void setAlcohol(boolean alcohol) {
        mAlcohol = alcohol;
    }

    public double getBearing() {
        return mBearing;
    }

    public void setBearing(double bearing) {
        mBearing = bearing;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public long getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        mWarehouseId = warehouseId;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    public long getZoneId() {
        return mZoneId;
    }

    public void setZoneId(long zoneId) {
        mZoneId = zoneId;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getStagedOrdersLocation() {
        return mStagedOrdersLocation;
    }

    public void setStagedOrdersLocation(String stagedOrdersLocation) {
        mStagedOrdersLocation = stagedOrdersLocation;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getShoppersInfo() {
        return mShoppersInfo;
    }

    public void setShoppersInfo(String shoppersInfo) {
        mShoppersInfo = shoppersInfo;
    }

    public String getShortAddress() {
        return mShortAddress;
    }

    public void setShortAddress(String shortAddress) {
        mShortAddress = shortAddress;
    }

    public String getLockerLocation() {
        return mLockerLocation;
    }

    public void setLockerLocation(String lockerLocation) {
        mLockerLocation = lockerLocation;
    }

    public boolean isPrintersAvailable() {
        return mPrintersAvailable;
    }

    public void setPrintersAvailable(boolean printersAvailable) {
        mPrintersAvailable = printersAvailable;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items is seen by everything holding
     * this location.
     */
    public List<ISItemLocation> getItemLocations() {
        return mItemLocations;
    }

    public void setItemLocations(List<ISItemLocation> itemLocations) {
        mItemLocations = itemLocations;
    }

    public Map<ISBagLocation.BagLocationType, List<String>> getStagingLocations() {
        return mStagingLocations;
    }

    public void setStagingLocations(Map<ISBagLocation.BagLocationType, List<String>> stagingLocations) {
        mStagingLocations = stagingLocations;
    }

    public ISWarehouse getWarehouse() {
        return mWarehouse;
    }

    public void setWarehouse(ISWarehouse warehouse) {
        mWarehouse = warehouse;
    }

    public boolean isCbtBusy() {
        return mCbtBusy;
    }

    public void setCbtBusy(boolean cbtBusy) {
        mCbtBusy = cbtBusy;
    }

    public ISAlcoholLicensesDetail[] getAlcoholLicensesDetails() {
        return mAlcoholLicensesDetails;
    }

    public void setAlcoholLicensesDetails(ISAlcoholLicensesDetail[] alcoholLicensesDetails) {
        mAlcoholLicensesDetails = alcoholLicensesDetails;
    }

    public int getBagFeeRateCents() {
        return mBagFeeRateCents;
    }

    public void setBagFeeRateCents(int bagFeeRateCents) {
        mBagFeeRateCents = bagFeeRateCents;
    }

    public long getInventoryAreaId() {
        return mInventoryAreaId;
    }

    public void setInventoryAreaId(long inventoryAreaId) {
        mInventoryAreaId = inventoryAreaId;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String mPaymentMethod) {
        // The parameter shares the field's name, so the this prefix is what makes the assignment
        // reach the field.
        this.mPaymentMethod = mPaymentMethod;
    }

    public void setStagingArea(StagingArea stagingArea) {
        mStagingArea = stagingArea;
    }

    public StagingArea getStagingArea() {
        return mStagingArea;
    }

    // Two locations are equal when their ids match
    @Override
    public boolean equals(Object object) {
        // Starts false, so anything that fails the type check, including null, is reported
        // unequal.
        boolean sameObject = false;
        // instanceof also accepts subclasses, so a subclass instance with the same id counts as
        // equal.
        if (object instanceof ISWarehouseLocation) {
            ISWarehouseLocation warehouseLocation = (ISWarehouseLocation)object;
            // Only ids are compared, so two locations with different names or addresses but the
            // same id are equal.
            sameObject = (warehouseLocation.getId() == this.mId);
        }

        return sameObject;
    }

    // Matches equals, which compares only ids
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its upper half onto its lower half; for
        // example id 5 gives 5, while id 4294967297 (upper half 1, lower half 1) gives 0.
        return (int) (mId ^ (mId >>> 32));
    }

    /**
     * Serializable nested holder for a staging area's image URL and instructions, attached to the
     * location through setStagingArea.
     */
    public static class StagingArea implements Serializable {
        private String mImageUrl;
        private String mInstructions;

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
        }

        public String getInstructions() {
            return mInstructions;
        }

        /**
         * Whatever its parameter name, the value passed in is stored as the instructions that
         * getInstructions returns.
         */
        public void setInstructions(String driverPickupInfo) {
            this.mInstructions = driverPickupInfo;
        }
    }

}
