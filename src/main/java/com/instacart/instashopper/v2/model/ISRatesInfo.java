/*
 * Holds one rates record: a date, a list of bumps, a peak level, an enabled flag, and rate and
 * description values that Jackson binds to the snake_case keys named on the public fields.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISRatesInfo implements Serializable {

    public static final String TAG = ISRatesInfo.class.getSimpleName();

    private Date mDate;
    /**
     * Starts as an empty list, so getBumps returns a list rather than null until setBumps replaces
     * it.
     */
    private List<ISBump> mBumps = new ArrayList<>();
    private int mPeakLevel;

    /**
     * The three rate fields are whole cents, as their JSON keys state, and stay 0 when a key is
     * absent.
     */
    @JsonProperty("full_service_base_rate_cents")
    public int mFullServiceBaseRateCents;

    @JsonProperty("full_service_per_item_rate_cents")
    public int mFullServicePerItemRateCents;

    @JsonProperty("delivery_only_base_rate_cents")
    public int mDeliveryOnlyBaseRateCents;

    @JsonProperty("get_hourly_guarantee_and_peak_day_description")
    public String mGetHourlyGuaranteeAndPeakDayDescription;

    @JsonProperty("estimated_pay_increase_formatted")
    public String mEstimatedPayIncreaseFormatted;

    private boolean mEnabled;

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        // Stores the result of ISDateUtil.extractDateTimeComponent rather than the raw argument,
        // so getDate returns that processed value.
        mDate = ISDateUtil.extractDateTimeComponent(date);
    }

    public int getPeakLevel() {
        return mPeakLevel;
    }

    public void setPeakLevel(int peakLevel) {
        mPeakLevel = peakLevel;
    }

    public List<ISBump> getBumps() {
        return mBumps;
    }

    public void setBumps(List<ISBump> bumps) {
        mBumps = bumps;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Package-private, so only classes in this package can change the enabled flag.
     */
    void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
