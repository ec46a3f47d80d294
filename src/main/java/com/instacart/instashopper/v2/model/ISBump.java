/*
 * Serializable holder for one bump, which Jackson fills from the JSON keys name, amount_formatted
 * and details onto the public fields.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISBump implements Serializable
{
    public static final String TAG = ISBump.class.getSimpleName();

    @JsonProperty("name")
    public String mName;

    @JsonProperty("amount_formatted")
    public String mAmountFormatted;

    @JsonProperty("details")
    public String mDetails;
}
