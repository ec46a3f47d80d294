/*
 * Event that may carry a start date and an end date, and formats each as a yyyy-MM-dd string in
 * UTC for a server call. The no-argument constructor leaves both dates null, so callers check
 * hasDates before asking for the strings.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.library.util.ILDateUtil;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ISEstimatedEarningsHelpRequestEvent {
    private Date mStartDate;
    private Date mEndDate;

    public ISEstimatedEarningsHelpRequestEvent() {

    }

    public ISEstimatedEarningsHelpRequestEvent(Date startDate, Date endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public boolean hasDates() {
        return mStartDate != null && mEndDate != null;
    }

    /**
     * Formatting in UTC can move the calendar day. For example, 23:00 on a day at UTC-5 is 04:00
     * UTC, so the string shows the next day.
     */
    public String getEndDateForServerCall() {
        return ILDateUtil.getDateAsString(mEndDate, "yyyy-MM-dd",
                TimeZone.getTimeZone("UTC"), Locale.getDefault());
    }

    public String getStartDateForServerCall() {
        return ILDateUtil.getDateAsString(mStartDate, "yyyy-MM-dd",
                TimeZone.getTimeZone("UTC"), Locale.getDefault());
    }
}
