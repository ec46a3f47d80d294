/*
 * Formats schedule dates and shift hours as display text, styles day cells in a schedule view, and
 * groups claimed hourly shift entries into consecutive blocks. The methods are static and
 * independent of one another. Each reads calendars in the time zone it is given, or in the device
 * default zone where none is given. Month, weekday and AM/PM names use the locale from the passed
 * Resources, TextView or Locale.
 */
package com.instacart.instashopper.v2.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailabilities;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailability;
import com.instacart.library.util.ILDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ISScheduleUtil {
    /**
     * Builds text such as June 3 - 9, repeating the month only when it changes, as in June 28 -
     * July 4. A null start gives an empty string and a null end gives the start alone. Both dates
     * are read in the device default zone.
     */
    public static String getDayRange(Resources res, Date startDay,
                                     Date endDay) {
        if (startDay == null) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDay);
        Locale locale = res.getConfiguration().locale;
        StringBuilder dateSb = new StringBuilder();
        dateSb.append(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale));
        dateSb.append(" ");
        dateSb.append(cal.get(Calendar.DAY_OF_MONTH));

        if (endDay == null) {
            return dateSb.toString();
        }

        dateSb.append(" - ");
        Calendar endcal = Calendar.getInstance();
        endcal.setTime(endDay);
        if (cal.get(Calendar.MONTH) != endcal.get(Calendar.MONTH)) {
            dateSb.append(endcal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale));
            dateSb.append(" ");
        }

        dateSb.append(endcal.get(Calendar.DAY_OF_MONTH));
        return dateSb.toString();
    }

    /**
     * Writes the short weekday and the day of month on two lines, for example Mon then 3, and
     * colors the cell by whether it is today.
     */
    public static void setDateForCell(Date dateToProcess, TimeZone timeZone,
                                       TextView dateTv) {
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTime(dateToProcess);
        Locale locale = dateTv.getResources().getConfiguration().locale;
        StringBuilder dateSb = new StringBuilder();
        dateSb.append(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale));
        dateSb.append('\n');
        dateSb.append(cal.get(Calendar.DAY_OF_MONTH));
        // Today is read in the device default zone while the cell date uses the passed zone, so
        // near midnight the two can fall on different days.
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
        currentDate.setTime(new Date());
        boolean isCurrentDay = cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR);
        setDayStyle(dateSb.toString(), dateTv, isCurrentDay);
    }

    private static void setDayStyle(String dateText, TextView dateTv, boolean isCurrentDay) {
        SpannableString dateSpannable = new SpannableString(dateText);
        // Bolds only the weekday, the text before the newline; setDateForCell always inserts that
        // newline.
        dateSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, dateText.indexOf('\n'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateTv.setText(dateSpannable);
        int textColorId = isCurrentDay ? R.color.this_week_current_day_textcolor :
                R.color.this_week_other_day_textcolor;
        dateTv.setTextColor(dateTv.getResources().getColor(textColorId));
    }

    /**
     * Returns the first availability day that ILDateUtil.isSameDay matches with the date, or null
     * when none does.
     */
    public static ISScheduledAvailabilityDay findDay(ISSchedule schedule, Date dateToFind) {
        List<ISScheduledAvailabilityDay> scheduledAvailabilityDays = schedule.getAvailability().getDays();
        for (ISScheduledAvailabilityDay availabilityDay : scheduledAvailabilityDays) {
            if (ILDateUtil.isSameDay(availabilityDay.getDate(), dateToFind)) {
                return availabilityDay;
            }
        }
        return null;
    }

    public static String getDateForLockedCell(Date nextDateToSelect, TimeZone shopperTimeZone) {
        Calendar cal = Calendar.getInstance(shopperTimeZone);
        cal.setTime(nextDateToSelect);
        // Calendar.MONTH counts from zero and the + 1 is evaluated before the string
        // concatenation, so March 5 gives 3/5.
        return cal.get(Calendar.MONTH) + 1 + "/" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Splits the entries into runs of consecutive claimed entries and drops unclaimed ones. For
     * claimed flags T, T, F, T the result is two blocks, entries 0 and 1, then entry 3.
     */
    public static List<List<ISShiftDayAvailability>> getShiftBlocksWithin24Hours(ISShiftDayAvailabilities shiftAvailabilities) {
        List<ISShiftDayAvailability> shiftAvailList = shiftAvailabilities.getShiftAvailability();
        List<List<ISShiftDayAvailability>> result = new ArrayList<>();
        boolean lastHourIsClaimed = false;
        List<ISShiftDayAvailability> currentBlockVal = null;

        for (int i = 0; i < shiftAvailList.size(); ++i) {
            ISShiftDayAvailability shiftAvailability = shiftAvailList.get(i);
            if (shiftAvailability.isClaimed()) {
                // A new block starts only after an unclaimed entry or at the start, so
                // currentBlockVal is never null when it is appended to.
                if (!lastHourIsClaimed) {
                    currentBlockVal = new ArrayList<>();
                    result.add(currentBlockVal);
                }
                currentBlockVal.add(shiftAvailability);
            }
            lastHourIsClaimed = shiftAvailability.isClaimed();
        }
        return result;
    }

    public static String getHours(Date startsAt, String startTimeZone, Date endsAt,
                                  String endTimeZone, Locale locale) {
        // A null start zone means the device default zone, and a null end zone falls back to the
        // start zone.
        TimeZone timeZone = startTimeZone == null ? TimeZone.getDefault() :
                TimeZone.getTimeZone(startTimeZone);
        Calendar startDate = Calendar.getInstance(timeZone);
        startDate.setTime(startsAt);
        Calendar endDate = Calendar.getInstance(endTimeZone == null ?
                timeZone : TimeZone.getTimeZone(endTimeZone));
        endDate.setTime(endsAt);

        StringBuilder dateSb = new StringBuilder();
        dateSb.append(ISDateUtil.getCorrectedHour(startDate.get(Calendar.HOUR)));

        // Minutes are omitted when zero and zero-padded otherwise, so 9:05 shows as :05 after the
        // hour.
        if (startDate.get(Calendar.MINUTE) != 0) {
            dateSb.append((startDate.get(Calendar.MINUTE) < 10 ? ":0" : ":") + startDate.get(Calendar.MINUTE));
        }

        dateSb.append(" ");
        dateSb.append(startDate.getDisplayName(Calendar.AM_PM, Calendar.SHORT, locale));

        dateSb.append(" - ");

        dateSb.append(ISDateUtil.getCorrectedHour(endDate.get(Calendar.HOUR)));
        if (endDate.get(Calendar.MINUTE) != 0) {
            dateSb.append((endDate.get(Calendar.MINUTE) < 10 ? ":0" : ":") + endDate.get(Calendar.MINUTE));
        }
        dateSb.append(" ");
        dateSb.append(endDate.getDisplayName(Calendar.AM_PM, Calendar.SHORT, locale));

        return dateSb.toString();
    }

    /**
     * Uses the warehouse name when present and non-empty, otherwise the location's own name, then
     * appends the street when it is non-empty.
     */
    public static String getWarehouseLocationDisplayName(ISWarehouseLocation warehouseLocation) {
        StringBuilder wlSb = new StringBuilder();
        if (warehouseLocation.getWarehouse() != null &&
                !TextUtils.isEmpty(warehouseLocation.getWarehouse().getName())) {
            wlSb.append(warehouseLocation.getWarehouse().getName());
        } else {
            wlSb.append(warehouseLocation.getName());
        }
        if (!TextUtils.isEmpty(warehouseLocation.getStreet())) {
            // The separator is an HTML character reference, so it shows as one character only
            // where the text is rendered as HTML.
            wlSb.append(" &#8226; ");
            wlSb.append(warehouseLocation.getStreet());
        }
        return wlSb.toString();
    }

    private ISScheduleUtil() {}
}
