/*
 * Formats a date for screen titles as weekday, month name and day of month, in US English and GMT;
 * the formatter is created on first use and then reused.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ISAvailabilityHelper {
    private static DateFormat sDateFormatter;

    public static String getDateTitle(Date date) {
        if (sDateFormatter == null) {
            sDateFormatter = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
            sDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return sDateFormatter.format(date);
    }

    private ISAvailabilityHelper() {
    }
}
