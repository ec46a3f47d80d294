/*
 * Serializable holder for a single image URL, which stays null until setUrl is called; no format
 * check is made.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;

public class ISImagePayload implements Serializable {

	private String mUrl;

	public ISImagePayload() {
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}
}
