/*
 * Serializable record of one paperwork entry: its id, whether it is the initial one, and when it
 * was completed.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

public class ISPaperwork implements Serializable {

    private long mId;
    private boolean mInitial;
    /**
     * Null until a completion time is set.
     */
    private Date mCompletedAt;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public boolean isInitial() {
        return mInitial;
    }

    public void setInitial(boolean mInitial) {
        this.mInitial = mInitial;
    }

    public Date getCompletedAt() {
        return mCompletedAt;
    }

    public void setCompletedAt(Date completedAt) {
        this.mCompletedAt = completedAt;
    }
}
