/*
 * Event carrying a single Date, fixed at construction and returned unchanged by getDate.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import java.util.Date;

public class ISAvailabilityHourSelectedEvent {

    private Date mDate;

    public ISAvailabilityHourSelectedEvent(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }
}
