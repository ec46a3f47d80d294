/*
 * Event carrying an ISShiftDay, which the constructor takes as shift and returns from getShiftDay.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;

public class ISShiftSelectedEvent {

    private ISShiftDay mShiftDay;

    public ISShiftSelectedEvent(ISShiftDay shift) {
        mShiftDay = shift;
    }

    public ISShiftDay getShiftDay() {
        return mShiftDay;
    }
}
