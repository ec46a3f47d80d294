/*
 * Carries per-item statistics as plain serializable fields: total counts, plus found, refund and
 * replacement rates, each for a last-day and a last-week window, and the dates the item was last
 * found and last not found. Values are stored and returned unchanged with no range checks, so
 * rates can hold any double and counts any int.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

public class ISItemAvailabilityRate implements Serializable {

	/**
	 * Counts default to 0 and rates to 0.0, so a value that was never set cannot be told apart
	 * from a real zero.
	 */
	private int mTotalCountLastDay;
	private int mTotalCountLastWeek;
	private double mFoundRateLastDay;
	private double mFoundRateLastWeek;
	private double mRefundRateLastDay;
	private double mRefundRateLastWeek;
	private double mReplacementRateLastDay;
	private double mReplacementRateLastWeek;
	/**
	 * Dates default to null and are kept by reference, so a Date the caller changes after setting
	 * it also changes here.
	 */
	private Date mLastFoundAt;
	private Date mLastNotFoundAt;

	public int getTotalCountLastDay() {
		return mTotalCountLastDay;
	}

	public void setTotalCountLastDay(int totalCountLastDay) {
		this.mTotalCountLastDay = totalCountLastDay;
	}

	public int getTotalCountLastWeek() {
		return mTotalCountLastWeek;
	}

	public void setTotalCountLastWeek(int totalCountLastWeek) {
		this.mTotalCountLastWeek = totalCountLastWeek;
	}

	public double getFoundRateLastDay() {
		return mFoundRateLastDay;
	}

	public void setFoundRateLastDay(double foundRateLastDay) {
		this.mFoundRateLastDay = foundRateLastDay;
	}

	public double getFoundRateLastWeek() {
		return mFoundRateLastWeek;
	}

	public void setFoundRateLastWeek(double foundRateLastWeek) {
		this.mFoundRateLastWeek = foundRateLastWeek;
	}

	public double getRefundRateLastDay() {
		return mRefundRateLastDay;
	}

	public void setRefundRateLastDay(double refundRateLastDay) {
		this.mRefundRateLastDay = refundRateLastDay;
	}

	public double getRefundRateLastWeek() {
		return mRefundRateLastWeek;
	}

	public void setRefundRateLastWeek(double refundRateLastWeek) {
		this.mRefundRateLastWeek = refundRateLastWeek;
	}

	public double getReplacementRateLastDay() {
		return mReplacementRateLastDay;
	}

	public void setReplacementRateLastDay(double replacementRateLastDay) {
		this.mReplacementRateLastDay = replacementRateLastDay;
	}

	public double getReplacementRateLastWeek() {
		return mReplacementRateLastWeek;
	}

	public void setReplacementRateLastWeek(double replacementRateLastWeek) {
		this.mReplacementRateLastWeek = replacementRateLastWeek;
	}

	public Date getLastFoundAt() {
		return mLastFoundAt;
	}

	/**
	 * The parameter has the field's name, so the this. prefix is what makes the assignment reach
	 * the field; the same holds in setLastNotFoundAt.
	 */
	public void setLastFoundAt(Date mLastFoundAt) {
		this.mLastFoundAt = mLastFoundAt;
	}

	public Date getLastNotFoundAt() {
		return mLastNotFoundAt;
	}

	public void setLastNotFoundAt(Date mLastNotFoundAt) {
		this.mLastNotFoundAt = mLastNotFoundAt;
	}
}
