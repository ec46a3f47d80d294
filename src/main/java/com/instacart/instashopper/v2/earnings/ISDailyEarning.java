/*
 * Holds one day's earnings summary read from JSON by Jackson; being Serializable lets
 * ISEarningsDayActivity receive it as the "earning_daily" Intent extra.
 */
package com.instacart.instashopper.v2.earnings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Single day, single week earnings summary information
 */
public class ISDailyEarning implements Serializable{
    private  static final long serialVersionUID = -4022897034482772261L;

    @JsonProperty("date")   public Date mDate;
    @JsonProperty("amount_cents")   public int mAmountCents;
    @JsonProperty("peak_level")   public int mPeakLevel;
}
