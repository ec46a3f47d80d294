/*
 * Describes one shopper-supplied photo of an item: its large image URL, a comment and a review
 * status string.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class ISItemShopperImage implements Serializable {

	private String mLargeUrl;
	private String mComment;
	private String mReviewStatus;

	public String getLargeUrl() {
		return mLargeUrl;
	}

	public void setLargeUrl(String largeUrl) {
		mLargeUrl = largeUrl;
	}

	public String getComment()
	{
		return mComment;
	}

	public void setComment(String s) {
		mComment = s;
	}

	public String getReviewStatus() {
		return mReviewStatus;
	}

	public void setReviewStatus(String reviewStatus) {
		mReviewStatus = reviewStatus;
	}

	/**
	 * Approval works by exclusion: only the exact strings "pending" and "rejected" count as not
	 * approved. A null status, or any other status including different casing, returns true.
	 */
	@JsonIgnore
	public boolean isApproved() {
		return !("pending".equals(mReviewStatus) || "rejected".equals(mReviewStatus));
	}
}
