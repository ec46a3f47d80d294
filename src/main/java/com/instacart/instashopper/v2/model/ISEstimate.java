/*
 * Holds an earnings range in cents and gives it back as whole-dollar amounts.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.util.ISNumberUtil;

import java.io.Serializable;

public class ISEstimate implements Serializable {
    public static final String TAG = ISEstimate.class.getSimpleName();

    @JsonProperty("low_cents")
    public long mLowCents;

    @JsonProperty("high_cents")
    public long mHighCents;

    public double getRoundedLow() {
        // Divides by 100 as a double before rounding to zero decimals with ISNumberUtil, so 1250
        // cents gives 12.5 before the rounding step.
        return ISNumberUtil.round(mLowCents / 100d, 0);
    }

    public double getRoundedHigh() {
        return ISNumberUtil.round(mHighCents / 100d, 0);
    }

    public boolean isAboveZero() {
        // Both bounds must be positive; a range from 0 up to 500 cents gives false.
        return mLowCents > 0 && mHighCents > 0;
    }
}
