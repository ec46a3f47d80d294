/*
 * Groups the shifts of one day together with a pickup-available flag. setDate stores the result of
 * ISDateUtil.convertDate rather than the argument itself, and the shift list starts empty.
 */
package com.instacart.instashopper.v2.model.schedule.old.scheduled;

import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class ISShiftDayOld implements Serializable {
    private Date mDate;
    private List<ISShiftOld> mShifts = new ArrayList<>();
    private boolean mPickupAvailable;

    public ISShiftDayOld() {}

    public Date getDate() {
        return mDate;
    }

    /**
     * getDate returns the converted value, which may differ from the Date passed in here.
     */
    public void setDate(Date date) {
        mDate = ISDateUtil.convertDate(date);
    }

    public List<ISShiftOld> getShifts() {
        return mShifts;
    }

    public void setShifts(List<ISShiftOld> shifts) {
        mShifts = shifts;
    }

    public boolean isPickupAvailable() {
        return mPickupAvailable;
    }

    public void setPickupAvailable(boolean pickupAvailable) {
        mPickupAvailable = pickupAvailable;
    }
}
