/*
 * Holds the JSON detail for one day: total cents, hours worked, peak level, a flat list of line
 * items and a list of cards that group further line items; ISDailyEarningsInfoViewModel wraps it
 * for display.
 */
package com.instacart.instashopper.v2.earnings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISLineItem;

import java.io.Serializable;
import java.util.List;

/**
 * Single day, single week earnings details information.
 */
public class ISDailyEarningsInfo implements Serializable{

    private static final long serialVersionUID = -5179557131744821911L;

    @JsonProperty("total_amount_cents")   public int mTotalAmountCents;
    /**
     * Fractional hours; getHoursDescription turns the fraction into whole minutes.
     */
    @JsonProperty("total_hours")   public float mTotalHours;
    @JsonProperty("peak_level")   public int mPeakLevel;
    @JsonProperty("line_items")   public List<ISLineItem> mLineItems;
    @JsonProperty("cards")   public List<ISEarningDayCard> mCards;
}
