/*
 * Holds the payload behind a dashboard card: whichever of shift, batch, message, count, shift
 * lead, release, cbt batch, order-issue id, time range and location apply to the card. Every
 * reference field stays null until set, while primitives keep their Java defaults.
 */
package com.instacart.instashopper.v2.model.dashboard;

import com.instacart.instashopper.v2.communication.ISMessage;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISLocation;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;

import java.io.Serializable;
import java.sql.Date;

@SuppressWarnings("WeakerAccess")
public class ISDashboardCardData implements Serializable {
    private ISShiftOld mShift;
    private ISBatch mBatch;
    private ISMessage mMessage;
    private int mCount;
    private ISDriver mShiftLead;
    private ISCurrentRelease mCurrentRelease;
    private ISCbtBatch mCbtBatch;
    private long mOrderIssueId;
    /**
     * java.sql.Date extends java.util.Date, so ISDashboardCard can format it directly into the
     * %{starts_at} title placeholder.
     */
    private Date mStartsAt;
    /**
     * ISDashboardCard.hasTimeLeftOnBreak subtracts the current time from this value and needs it
     * non-null.
     */
    private Date mEndsAt;
    private ISLocation mLocation;
    private String mOptional;
    /**
     * False unless set; ISDashboardCard.isOptionalBreak returns this value when the card has data.
     */
    private boolean mIsOptionalBreak = false;

    public ISShiftOld getShift() {
        return mShift;
    }

    public void setShift(ISShiftOld shift) {
        mShift = shift;
    }

    public ISBatch getBatch() {
        return mBatch;
    }

    public void setBatch(ISBatch batch) {
        this.mBatch = batch;
    }

    public ISMessage getMessage() {
        return mMessage;
    }

    public void setMessage(ISMessage message) {
        this.mMessage = message;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public ISDriver getShiftLead() {
        return mShiftLead;
    }

    public void setShiftLead(ISDriver shiftLead) {
        this.mShiftLead = shiftLead;
    }

    public ISCurrentRelease getCurrentRelease() {
        return mCurrentRelease;
    }

    public void setCurrentRelease(ISCurrentRelease currentRelease) {
        mCurrentRelease = currentRelease;
    }

    public ISCbtBatch getCbtBatch() {
        return mCbtBatch;
    }

    public void setCbtBatch(ISCbtBatch cbtBatch) {
        mCbtBatch = cbtBatch;
    }

    public long getOrderIssueId() {
        return mOrderIssueId;
    }

    public void setOrderIssueId(long orderIssueId) {
        mOrderIssueId = orderIssueId;
    }

    public Date getStartsAt() {
        return mStartsAt;
    }

    public void setStartsAt(Date startsAt) {
        this.mStartsAt = startsAt;
    }

    public Date getEndsAt() {
        return mEndsAt;
    }

    public void setEndsAt(Date endsAt) {
        this.mEndsAt = endsAt;
    }

    public ISLocation getLocation() {
        return mLocation;
    }

    public void setLocation(ISLocation location) {
        this.mLocation = location;
    }

    public void setIsOptionalBreak(boolean isOptionalBreak) {
        this.mIsOptionalBreak = isOptionalBreak;
    }

    public boolean getIsOptionalBreak() {
        return mIsOptionalBreak;
    }
}
