/*
 * Serializable onboarding step that pairs a step name with a status string; the constants hold the
 * known values for each. isPending and isDone test the status only.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ISOnboardingStep implements Serializable {

	public static final String STEP_PROFILE = "profile";
	public static final String STEP_BACKGROUND_CHECK = "background_check";
	public static final String STEP_IDENTITY_VERIFICATION = "identity_verification";
	public static final String STEP_DIRECT_DEPOSIT = "direct deposit";
	public static final String STEP_PAPERWORK = "paperwork";

	public static final String STATUS_DONE = "done";
	public static final String STATUS_PENDING = "pending";

	private String mStep;
	private String mStatus;

	public String getStep() {
		return mStep;
	}

	public void setStep(String step) {
		this.mStep = step;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	@JsonIgnore
	public boolean isPending() {
		// The constant is on the left, so a null status gives false instead of throwing.
		return STATUS_PENDING.equals(mStatus);
	}

	@JsonIgnore
	public boolean isDone() {
		return STATUS_DONE.equals(mStatus);
	}

	@Override
	public String toString() {
		// super.toString gives the default class name and hash, for example
		// "ISOnboardingStep@1a2b: profile (done)".
		return String.format("%s: %s (%s)", super.toString(), mStep, mStatus);
	}
}
