/*
 * Maps one JSON line item onto public fields, each bound to a snake_case key by @JsonProperty.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISLineItem implements Serializable {

	@JsonProperty("description")
	public String mDescription;

	/**
	 * The amount is a whole int count of cents.
	 */
	@JsonProperty("amount_cents")
	public int mAmountCents;

	@JsonProperty("name")
	public String mName;

	@JsonProperty("or_more")
	public boolean mOrMore;

	public final static String TAG = ISLineItem.class.getSimpleName();
}
