/*
 * Holds a list of shifts, created empty in the constructor so getShifts returns null only after
 * setShifts(null).
 */
package com.instacart.instashopper.v2.model.schedule.old.scheduled;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ISShiftsContainerOld {
    private List<ISShiftOld> mShifts;

    public ISShiftsContainerOld() {
        mShifts = new ArrayList<>();
    }

    public List<ISShiftOld> getShifts() {
        return mShifts;
    }

    public void setShifts(List<ISShiftOld> shifts) {
        mShifts = shifts;
    }
}
