package com.instacart.library.util;

import android.support.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting helpers. Each call creates its own SimpleDateFormat, since that
 * class is not thread-safe.
 */
public class ILDateUtil {
    public static final String SERVER_FORMATTED_DATETIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * A single shared sentinel. isEmpty tests by type, so any NoDate instance counts as empty.
     */
    private static final Date NO_DATE = new NoDate();

    /*
     * A NoDate class to denote a logical null.
     */
    public static class NoDate extends Date {
    }

    private ILDateUtil() {
    }

    /*
     * Returns true if the two dates are the same day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            return isSameDay(calendar1, calendar2);
        }

        return false;
    }

    /*
     * Returns true if the two calendars are the same day.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Both calendars use the default time zone. ERA is compared so that equal year numbers in
        // different eras do not match.
        return calendar1 != null
                && calendar2 != null
                && calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2
                .get(Calendar.DAY_OF_YEAR);
    }

    /*
     * Returns true if "date" is the same day as today.
     */
    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /*
     * Returns true if "date" is the same day as tomorrow.
     */
    public static boolean isTomorrow(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        return isSameDay(date, calendar.getTime());
    }

    /*
     * Returns true if "date" is older than maxDaysOld.
     */
    public static boolean isOlderThan(Date date, int maxDaysOld) {
        Calendar calendar = Calendar.getInstance();
        // Steps back whole days from the current time of day, so a date exactly maxDaysOld days
        // ago to the millisecond is not older. A null date throws.
        calendar.add(Calendar.DAY_OF_YEAR, -maxDaysOld);

        return date.before(calendar.getTime());
    }

    /**
     * Returns a Date representing NoDate.
     *
     * @return The Date indicating null
     * @see ILDateUtil.NoDate
     */
    public static Date getNoDate() {
        return NO_DATE;
    }

    /**
     * Returns true if {@code date} is considered empty.
     *
     * @param date The date to check
     * @return If the given date is null or NoDate, returns true. Otherwise, false.
     */
    public static boolean isEmpty(@Nullable Date date) {
        return date instanceof NoDate || date == null;
    }

    /**
     * Returns whether the provided {@code dateAsString} can be parsed into a valid date based on the given
     * {@code datePattern}.
     *
     * @return whether the provided {@code dateAsString} can be parsed into a valid date based on the given {@code datePattern}.
     */
    public static boolean isValidDate(String dateAsString, String datePattern) {
        try {
            Date date = getDate(dateAsString, datePattern);

            // getDate returns a Date or throws, and any ParseException makes this return false.
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar.get(Calendar.YEAR) > 0;
            }
        } catch (ParseException e) {
            // Ignored ...
        }

        return false;
    }

    /*
     * Create a standard Date from a string
     */
    public static Date getDate(String dateAsString, String datePattern) throws ParseException {
        // Add timezone info to date string if applicable
        if (datePattern.endsWith("Z")) {
            // If no timezone info present, add applicable timezone info
            if (!timeZoneInfoPresent(dateAsString)) {
                // The missing offset is taken from the device's default zone as it applies at that
                // date.
                dateAsString += getTimeZoneFormat(dateAsString, datePattern);
            }

            // If the string ends in Z we change it to '-0000' instead
            if (dateAsString.endsWith("Z")) {
                // The Z pattern letter reads numeric offsets, so UTC is rewritten as "-0000", e.g.
                // "...00.000Z" becomes "...00.000-0000".
                dateAsString = dateAsString.substring(0, dateAsString.length() - 1);
                dateAsString += "-0000";
            }
        }

        // Non-lenient parsing makes out-of-range fields such as month 13 throw instead of rolling
        // over.
        DateFormat df = new SimpleDateFormat(datePattern, Locale.getDefault());
        df.setLenient(false);

        return df.parse(dateAsString);
    }

    /*
     * Converts a date into a string in US locale and PST timezone
     */
    public static String getDateAsString(Date date, String dateFormatPattern) {
        // Always formats in the "PST" zone and the US locale, whatever the device settings.
        return getDateAsString(date, dateFormatPattern, TimeZone.getTimeZone("PST"), Locale.US);
    }

    /*
     * Converts a date into a string in a specific locale and timezone
     */
    public static String getDateAsString(Date date, String dateFormatPattern, TimeZone timeZone, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern, locale);
        dateFormat.setTimeZone(timeZone);
        dateFormat.setLenient(false);

        return dateFormat.format(date);
    }

    /*
     * Returns a Date from a string in our server's format
     */
    public static Date getDateFromServerDateString(String modelFieldValue) throws ParseException {
        return getDate(modelFieldValue, SERVER_FORMATTED_DATETIME);
    }

    /*
     * Converts a date into a string in a server's format in default locale
     */
    public static String getServerDateString(Date date) {
        // Uses the device's default zone and locale. The written offset lets
        // getDateFromServerDateString recover the same instant.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMATTED_DATETIME, Locale.getDefault());

        return format.format(date);
    }

    /*
     * Checks to see if the string contains a timezone offset or not
     */
    private static boolean timeZoneInfoPresent(String dateAsString) {
        // If string already ends in Z, we know it contains timezone info
        if (dateAsString.endsWith("Z"))
            return true;

        // Offsets are found by counting back from the end of the string. For example, "+05" starts
        // 3 from the end, "+0530" 5, and "+05:30" 6. Positions are tried in ascending order, and
        // the first one that falls before the string start ends the search with false.
        int length = dateAsString.length();

        // These are the possible index locations of where timezone info could start, if it exists
        int[] indexLocations = new int[]{3, 5, 6, 7, 9};

        for (int location : indexLocations) {
            // If this location is out of bounds, the string has no timezone info
            int index = length - location;
            if (index < 0)
                return false;

            if (dateAsString.substring(index, index + 1).equalsIgnoreCase("+") ||
                    dateAsString.substring(index, index + 1).equalsIgnoreCase("-")) {
                return true;
            }
        }

        return false;
    }

    /*
     * Returns zone offset as a string based on the supplied date
     */
    private static String getTimeZoneFormat(String dateAsStringWithoutTimeZoneInfo, String datePattern) throws ParseException {
        SimpleDateFormat simpleFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        simpleFormat.setLenient(false);
        simpleFormat.setTimeZone(TimeZone.getDefault());

        // Parses once with a placeholder "-0000" just to get an instant, then asks the default
        // zone for its offset at that instant, so daylight time is included.
        Date date = simpleFormat.parse(dateAsStringWithoutTimeZoneInfo + "-0000");
        // The offset is in fractional hours. For example, -3.5 gives hour "-03" and minute "30",
        // so the result is "-0330". Positive offsets get a plus sign, e.g. 5.5 gives "+0530".
        double timeZoneOffset = (TimeZone.getDefault().getOffset(date.getTime()) / (double) (60 * 60 * 1000));
        String hour = (int) timeZoneOffset < 0 ? "-" : "+";
        hour += String.format(Locale.getDefault(), "%02d", Math.abs((int) timeZoneOffset));
        String minute = String.format(Locale.getDefault(), "%02d", (int) (Math.abs(timeZoneOffset % 1) * 60));

        return hour + minute;
    }
}
