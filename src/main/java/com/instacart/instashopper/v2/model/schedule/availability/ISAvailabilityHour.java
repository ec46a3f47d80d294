package com.instacart.instashopper.v2.model.schedule.availability;

import java.io.Serializable;
import java.util.Date;

/**
 * An hour the shopper can mark as available, from starts_at to ends_at.
 */
public class ISAvailabilityHour implements Serializable {
    private Date mStartsAt;
    private Date mEndsAt;

    public Date getStartsAt() {
        return mStartsAt;
    }

    public void setStartsAt(Date startsAt) {
        mStartsAt = startsAt;
    }

    public Date getEndsAt() {
        return mEndsAt;
    }

    public void setEndsAt(Date endsAt) {
        mEndsAt = endsAt;
    }
}
