/*
 * Event carrying one flag, whether the ended shift counts as sick leave, set at construction.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISEndShiftConfirmedEvent {

    private boolean mIsSickLeave;

    public ISEndShiftConfirmedEvent(boolean isSickLeave) {
        this.mIsSickLeave = isSickLeave;
    }

    public boolean isSickLeave() {
        return mIsSickLeave;
    }
}
