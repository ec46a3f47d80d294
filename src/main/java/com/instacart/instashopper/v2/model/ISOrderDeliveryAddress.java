/*
 * Serializable delivery address record: id, user and zone ids, street, apartment, city, state and
 * zip, coordinates, and drop-off details such as note, door code and business name. Apart from its
 * getters and setters, it offers only getAddressTypeString. That method turns the raw address type
 * into display text using an Android string resource.
 */
package com.instacart.instashopper.v2.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.R;

import java.io.Serializable;

public class ISOrderDeliveryAddress implements Serializable {
	private long mId;
	private boolean mActive;
	private String mAddressType;
	private String mApartmentNumber;
	private String mLabel;
	private String mNote;
	/**
	 * Latitude and longitude are primitive doubles, so an address without coordinates reads as 0.0
	 * and not as null.
	 */
	private double mLat;
	private double mLon;
	private String mStreetAddress;
	private long mUserId;
	private String mZipCode;
	private long mZoneId;
	private String mCity;
	private String mState;
	private String mBusinessName;
	private String mDropoffLocation;
	private String mDoorCode;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		this.mActive = active;
	}

	public String getAddressType() {
		return mAddressType;
	}

	public void setAddressType(String addressType) {
		this.mAddressType = addressType;
	}

	public String getApartmentNumber() {
		return mApartmentNumber;
	}

	public void setApartmentNumber(String apartmentNumber) {
		this.mApartmentNumber = apartmentNumber;
	}

	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String label) {
		this.mLabel = label;
	}

	public String getNote() {
		return mNote;
	}

	public void setNote(String note) {
		this.mNote = note;
	}

	public double getLat() {
		return mLat;
	}

	public void setLat(double lat) {
		this.mLat = lat;
	}

	public double getLon() {
		return mLon;
	}

	public void setLon(double lon) {
		this.mLon = lon;
	}

	public String getStreetAddress() {
		return mStreetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.mStreetAddress = streetAddress;
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userId) {
		this.mUserId = userId;
	}

	public String getZipCode() {
		return mZipCode;
	}

	public void setZipCode(String zipCode) {
		this.mZipCode = zipCode;
	}

	public long getZoneId() {
		return mZoneId;
	}

	public void setZoneId(long zoneId) {
		this.mZoneId = zoneId;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public String getState() {
		return mState;
	}

	public void setState(String state) {
		this.mState = state;
	}

	public String getBusinessName() {
		return mBusinessName;
	}

	public void setBusinessName(String businessName) {
		this.mBusinessName = businessName;
	}

	public String getDropoffLocation() {
		return mDropoffLocation;
	}

	public void setDropoffLocation(String dropoffLocation) {
		this.mDropoffLocation = dropoffLocation;
	}

	public String getDoorCode() {
		return mDoorCode;
	}

	public void setDoorCode(String doorCode) {
		this.mDoorCode = doorCode;
	}

	@JsonIgnore
	public String getAddressTypeString(Context context) {
		// A null or empty type is returned unchanged, so callers can get null back and must handle
		// it.
		if (mAddressType == null || mAddressType.length() == 0) {
			return mAddressType;
		}

		// Only the first character is upper-cased and the rest is left as is: "home" becomes
		// "Home", "HOME" stays "HOME".
		String sentenceCaseType = mAddressType.substring(0, 1).toUpperCase() + mAddressType.substring(1);
		// The capitalised type is passed as the format argument to the format_address string
		// resource.
		return context.getString(R.string.format_address, sentenceCaseType);
	}
}
