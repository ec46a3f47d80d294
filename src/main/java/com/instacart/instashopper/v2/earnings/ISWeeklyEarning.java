/*
 * Holds one week's earnings as read from JSON: start and end dates and an amount in cents. The
 * class is Serializable.
 */
package com.instacart.instashopper.v2.earnings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class ISWeeklyEarning implements Serializable {
    private static final long serialVersionUID = -6364964117717331861L;

    @JsonProperty("start_date")
    public Date mStartDate;

    @JsonProperty("end_date")
    public Date mEndDate;

    @JsonProperty("amount_cents")
    public int mAmountCents;

    /**
     * Equality and the hash use only the two dates, so two weeks with the same range are equal
     * even when their amounts differ. Both dates must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ISWeeklyEarning that = (ISWeeklyEarning) o;

        return mEndDate.equals(that.mEndDate) &&
               mStartDate.equals(that.mStartDate);
    }

    @Override
    public int hashCode() {
        int result = mEndDate.hashCode();
        result = 31 * result + mStartDate.hashCode();
        return result;
    }
}
