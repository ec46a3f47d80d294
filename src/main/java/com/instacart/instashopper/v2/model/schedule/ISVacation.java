/*
 * Describes one vacation period by id, display text and start and end dates. The JSON-facing
 * setters pass each date through ISDateUtil.extractDateTimeComponent, while the @JsonIgnore
 * variants store a date exactly as given. isValid checks that both ends have been set.
 */
package com.instacart.instashopper.v2.model.schedule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.Date;

public class ISVacation implements Serializable {
    private long mId;
    private String mTimeString;
    private Date mStartsAt;
    private Date mEndsAt;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTimeString() {
        return mTimeString;
    }

    public void setTimeString(String timeString) {
        mTimeString = timeString;
    }

    public Date getStartsAt() {
        return mStartsAt;
    }

    /**
     * The stored value is whatever extractDateTimeComponent returns, so getStartsAt may not give
     * back the same Date that was passed in.
     */
    public void setStartsAt(Date startDate) {
        mStartsAt = ISDateUtil.extractDateTimeComponent(startDate);
    }

    public Date getEndsAt() {
        return mEndsAt;
    }

    public void setEndsAt(Date endDate) {
        mEndsAt = ISDateUtil.extractDateTimeComponent(endDate);
    }

    @JsonIgnore
    public void setStartsAtFromLocalTimeZone(Date startDate) {
        mStartsAt = startDate;
    }

    @JsonIgnore
    public void setEndsAtFromLocalTimeZone(Date endDate) {
        mEndsAt = endDate;
    }

    /**
     * Only checks for nulls; a start that falls after the end still counts as valid.
     */
    @JsonIgnore
    public boolean isValid(){
        return mStartsAt != null && mEndsAt != null;
    }
}
