/*
 * Wraps a status string and offers two exact, case-sensitive comparisons against fixed status
 * values.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ISIxrerexVerification implements Serializable {

	private static final String STATUS_NOT_RECEIVED = "NOT_RECEIVED";
	private static final String STATUS_APPROVED_VERIFIED = "APPROVED_VERIFIED";

	private String mStatus;

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	/**
	 * Both checks return false for a null status, and at most one of them can be true; any other
	 * status makes both false.
	 */
	@JsonIgnore
	public boolean isApprovedVerified() {
		return STATUS_APPROVED_VERIFIED.equals(mStatus);
	}


	@JsonIgnore
	public boolean isNotReceived() {
		return STATUS_NOT_RECEIVED.equals(mStatus);
	}

}
