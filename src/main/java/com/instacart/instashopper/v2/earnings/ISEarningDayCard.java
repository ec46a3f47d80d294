/*
 * Holds one card from the day's earnings JSON: title and subtitle text, a time and its time zone
 * kept as unparsed strings, and the line items belonging to that card; ISDailyEarningsInfo carries
 * a list of these.
 */
package com.instacart.instashopper.v2.earnings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISLineItem;

import java.io.Serializable;
import java.util.List;

/**
 * Information grouped to maintain grouping as supplied by the server.
 */
public class ISEarningDayCard implements Serializable{

    private static final long serialVersionUID = 8351453989183447812L;

    @JsonProperty("title")   public String mTitle;
    @JsonProperty("subtitle")   public String mSubtitle;
    @JsonProperty("time_zone")   public String mTimeZone;
    @JsonProperty("time")   public String mTime;
    @JsonProperty("line_items")   public List<ISLineItem> mLineItems;

}
