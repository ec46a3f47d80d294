/*
 * Event carrying the chosen ISShiftDay, set at construction and returned by getShiftDay.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;

public class ISShiftDaySelectedEvent {

    private ISShiftDay mShiftDay;

    public ISShiftDaySelectedEvent(ISShiftDay shiftDay) {
        mShiftDay = shiftDay;
    }

    public ISShiftDay getShiftDay() {
        return mShiftDay;
    }
}
