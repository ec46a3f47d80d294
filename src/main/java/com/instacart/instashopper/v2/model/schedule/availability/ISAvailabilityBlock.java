package com.instacart.instashopper.v2.model.schedule.availability;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * A block of time the shopper is available on a day; the server names its ends starts_at and
 * ends_at, as in the blocks it is sent back.
 */
public class ISAvailabilityBlock implements Serializable {
    private Date mStartAt;
    private Date mEndAt;

    @JsonProperty("starts_at")
    public Date getStartAt() {
        return mStartAt;
    }

    @JsonProperty("starts_at")
    public void setStartAt(Date startAt) {
        mStartAt = startAt;
    }

    @JsonProperty("ends_at")
    public Date getEndAt() {
        return mEndAt;
    }

    @JsonProperty("ends_at")
    public void setEndAt(Date endAt) {
        mEndAt = endAt;
    }
}
