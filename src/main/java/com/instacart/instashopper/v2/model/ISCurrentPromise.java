/*
 * Holds one promise window as an id and two Date fields with plain getters and setters; nothing
 * here computes or validates the window.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The delivery window currently promised to the customer.
 */
public class ISCurrentPromise implements Serializable {
    private long mId;
    /**
     * Either date stays null until set, and no check keeps the start before the end.
     */
    private Date mStartsAt;
    private Date mEndsAt;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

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
