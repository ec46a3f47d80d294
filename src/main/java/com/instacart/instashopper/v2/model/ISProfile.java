/*
 * Serializable personal, license, vehicle and insurance details of a profile. toMap turns it into
 * a map through the Jackson mapper that ISDbApi supplies, leaving out null values. The birthday is
 * stored as a Date but crosses JSON as a yyyy-MM-dd string in UTC. The string setter parses it,
 * keeping the old value on failure, while the helper getters format it in UTC with a US locale. No
 * SimpleDateFormat is kept in a field; each call builds its own.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.api.ISDbApi;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ISProfile implements Serializable {

    private String mFirstName;
    private String mLastName;
    private String mMiddleName;
    private String mPhone;
    private String mEmail;
    private String mStreetAddress;
    private String mZipCode;
    private String mDriversLicense;
    private String mDriversLicenseState;
    private String mCarYear;
    private String mCarModel;
    private String mCarMake;
    private String mCarLicensePlate;
    private String mInsuranceCompany;
    private String mInsurancePolicyNumber;
    private String mPassword;
    private String mVehicleType;
    private Date mBirthday;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getStreetAddress() {
        return mStreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        mStreetAddress = streetAddress;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    public String getDriversLicense() {
        return mDriversLicense;
    }

    public void setDriversLicense(String driversLicense) {
        mDriversLicense = driversLicense;
    }

    public String getDriversLicenseState() {
        return mDriversLicenseState;
    }

    public void setDriversLicenseState(String driversLicenseState) {
        mDriversLicenseState = driversLicenseState;
    }

    public String getCarYear() {
        return mCarYear;
    }

    public void setCarYear(String carYear) {
        mCarYear = carYear;
    }

    public String getCarModel() {
        return mCarModel;
    }

    public void setCarModel(String carModel) {
        mCarModel = carModel;
    }

    public String getCarMake() {
        return mCarMake;
    }

    public void setCarMake(String carMake) {
        mCarMake = carMake;
    }

    public String getCarLicensePlate() {
        return mCarLicensePlate;
    }

    public void setCarLicensePlate(String carLicensePlate) {
        mCarLicensePlate = carLicensePlate;
    }

    public String getInsuranceCompany() {
        return mInsuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        mInsuranceCompany = insuranceCompany;
    }

    public String getInsurancePolicyNumber() {
        return mInsurancePolicyNumber;
    }

    public void setInsurancePolicyNumber(String insurancePolicyNumber) {
        mInsurancePolicyNumber = insurancePolicyNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public Map<String, Object> toMap(ISDbApi dbApi) {
        // dbApi must be non-null. Which properties appear and under what keys depends on that
        // mapper's configuration.
        Map<String, Object> thisMap = dbApi.getMapper().convertValue(this, Map.class);
        Map<String, Object> newMap = new LinkedHashMap<>();

        // Null entries are dropped, so unset fields send no key at all rather than a null. The
        // LinkedHashMap keeps the mapper's key order.
        for(String key : thisMap.keySet()) {
            Object value = thisMap.get(key);
            if(value != null) newMap.put(key, value);
        }
        return newMap;
    }

    public String getVehicleType() {
        return mVehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.mVehicleType = vehicleType;
    }

    /**
     * Serialized as a date-only string in UTC, matching what setBirthday_yyyyMMdd parses.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "UTC")
    public Date getBirthday() {
        return mBirthday;
    }

    /**
     * Incoming strings go through the same parsing as setBirthday_yyyyMMdd, so a bad value leaves
     * the birthday as it was.
     */
    public void setBirthday(String birthday) {
        setBirthday_yyyyMMdd(birthday);
    }

    /**
     * Sets the Date directly, with no parsing.
     */
    public void setIxrerexBirthday(Date birthday) {
        this.mBirthday = birthday;
    }

    @JsonIgnore
    public String getBirthdayString_MMMMMddyyyy() {
        // Full month name, two-digit day and four-digit year, formatted in UTC. Returns null when
        // no birthday is set.
        return mBirthday == null ? null : formatUtc("MMMM dd, yyyy", mBirthday);
    }

    /**
     * Formatting in UTC keeps the date from shifting: a date stored at midnight UTC would show as
     * the previous day in a zone behind UTC. The US locale keeps month names in English.
     */
    private static String formatUtc(String pattern, Date date) {
        DateFormat fmt = new SimpleDateFormat(pattern, Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(date);
    }

    @JsonIgnore
    public String getBirthdayString_yyyyMMdd() {
        // The same pattern that setBirthday_yyyyMMdd parses, so the value round-trips.
        return mBirthday == null ? null : formatUtc("yyyy-MM-dd", mBirthday);
    }

    public void setBirthday_yyyyMMdd(String date) {
        try {
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Parsed at midnight UTC. A new formatter on each call
            // means no SimpleDateFormat instance is shared between threads.
            fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Leniency is left at its default, so an out-of-range field such as month 13 rolls
            // over instead of failing, and text after the date is ignored. A null input throws,
            // and the catch keeps the old value.
            mBirthday = fmt.parse(date);
        } catch(Exception ex) {
            // Unparseable dates leave the birthday unchanged
        }
    }
}
