/*
 * Event carrying two final flags, set together at construction: whether the cancellation counts as
 * sick leave, and whether all hours are cancelled.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISCancelShiftConfirmedEvent {

    private final boolean mIsSickLeave;
    private final boolean mCancelAllHours;

    public ISCancelShiftConfirmedEvent(boolean isSickLeave, boolean cancelAllHours) {
        this.mIsSickLeave = isSickLeave;
        this.mCancelAllHours = cancelAllHours;
    }

    public boolean isSickLeave() {
        return mIsSickLeave;
    }

    public boolean isCancelAllHours() {
        return mCancelAllHours;
    }
}
