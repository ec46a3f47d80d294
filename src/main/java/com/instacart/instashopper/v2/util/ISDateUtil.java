/*
 * Formats time spans, converts dates and time zones, builds date-range text, does week and age
 * calculations, and validates month and day text typed by the user. Static helpers work on raw
 * seconds or Dates alone. The Locale given at construction is used only by getAvailabilityDate;
 * the other formatting and parsing here is fixed to Locale.US. Most calendar work is done in UTC,
 * and a few methods use the device's default zone.
 */
package com.instacart.instashopper.v2.util;

import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.library.util.ILDateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ISDateUtil {
  public static final String DAY_OF_WEEK_FORMAT = "EEE, MMM d";
  public static final String DAY_OF_WEEK__WITH_TIME_FORMAT = "EEE, MMM d, h:mm a";

  public static final String DATEPICKER_FORMAT = "MM/dd/yyyy";
  public static final String DATE_ONLY = "yyyy-MM-dd";
  public static final String DATE_WITH_TIME = "yyyy-MM-dd HH:mm:ss z";
  private final Locale mLocale;

  @Deprecated
  public ISDateUtil() {
    mLocale = Locale.US;
  }

  public ISDateUtil(final Locale locale) {
    mLocale = locale;
  }

  /**
   * Splits a second count into hours, minutes and seconds, and hours are not wrapped at 24. For
   * 3725 with appendSeconds true this gives 1, 2 and 5, printed as " 1:02:05" with the hour padded
   * by a space to width 2. With appendSeconds false the seconds print as 00.
   */
  public static String getFormattedTime(int driverTimeSeconds, boolean appendSeconds) {
    int displaySecs = appendSeconds ? driverTimeSeconds % 60 : 0;
    int displayMins = (driverTimeSeconds / 60) % 60;
    int displayHrs = driverTimeSeconds / 3600;
    return String.format("%2d:%02d:%02d", displayHrs, displayMins, displaySecs);
  }

  /**
   * Display format varies depending on if hour and/or minutes exist.
   * Shows 'h:mm:ss' if at least 1 hour.
   * Shows 'm:ss' if under 1 hour but at least 1 min.
   * Else shows seconds only, as 'ss' followed by 's'.
   */
  public static String getShortFormattedTime(int driverTimeSeconds, boolean appendSeconds) {
    int displaySecs = appendSeconds ? driverTimeSeconds % 60 : 0;
    int displayMins = (driverTimeSeconds / 60) % 60;
    int displayHrs = driverTimeSeconds / 3600;

    String timeString;
    // For example, 3725 gives " 1:02:05", 125 gives " 2:05" and 45 gives "45s". With appendSeconds
    // false, 30 gives " 0s", because minutes are zero and the seconds are dropped.
    if (displayHrs > 0) {
      timeString = String.format("%2d:%02d:%02d", displayHrs, displayMins, displaySecs);
    } else if (displayMins > 0) {
      timeString = String.format("%2d:%02d", displayMins, displaySecs);
    } else {
      timeString = String.format("%2ds", displaySecs);
    }

    return timeString;
  }

  public static String getBreakFormattedTime(int driverTimeSeconds, boolean appendSeconds) {
    int displaySecs = appendSeconds ? driverTimeSeconds % 60 : 0;
    int displayMins = (driverTimeSeconds / 60) % 60;
    int displayHrs = driverTimeSeconds / 3600;

    String timeString;
    if (displayHrs > 0) {
      timeString = String.format("%2d hrs %2d mins left", displayHrs, displayMins);
    } else if (displayMins > 0) {
      // Only this branch adds one minute: 90 seconds gives " 2 mins left", while 3690 seconds
      // gives " 1 hrs  1 mins left" with no extra minute.
      timeString = String.format("%2d mins left", displayMins + 1);
    } else {
      // Under a minute, seconds show only when appendSeconds is true; otherwise this prints " 0
      // secs left".
      timeString = String.format("%2d secs left", displaySecs);
    }
    return timeString;
  }

  public static Date extractDateTimeComponent(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeZone(TimeZone.getTimeZone("UTC"));
    cal.setTime(date);

    Calendar newCal = Calendar.getInstance();
    // Reads the wall-clock fields of the date as seen in UTC and rebuilds them in the device's
    // default zone. So an instant at 14:30:00 UTC becomes 14:30:00 local time on the same calendar
    // date.
    newCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    return newCal.getTime();
  }

  public static Date convertDate(Date date) {
    if (date != null) {
      TimeZone tz = TimeZone.getDefault();
      // Changes and returns the same Date object by subtracting the default zone's offset at that
      // instant. In a zone at UTC-5 the offset is -18,000,000 ms, so the time moves 5 hours later.
      // A null date is returned unchanged.
      date.setTime(date.getTime() - tz.getOffset(date.getTime()));
    }
    return date;
  }

  public String getAvailabilityDate(String format, Date availabilityDate) {
    // Formats in UTC using the instance's Locale; a null date gives null instead of an exception.
    return (availabilityDate == null) ? null : ILDateUtil.getDateAsString(availabilityDate, format, TimeZone.getTimeZone("UTC"), mLocale);
  }

  /**
   * A same-day range prints one date with the full month name, such as "March 5". Within one month
   * the end shows only the day, as in "Mar 5 - 9". Across months both dates carry the short month,
   * as in "Mar 30 - Apr 2". All parts are formatted in UTC with Locale.US.
   */
  public String formatDateRange(Date startDate, Date endDate) {
    boolean isSameDay = ILDateUtil.isSameDay(startDate, endDate);
    String startFormat = isSameDay ? "MMMM d" : "MMM d";
    String startDateStr = ILDateUtil.getDateAsString(startDate, startFormat, TimeZone.getTimeZone("UTC"), Locale.US);

    String dateRange;
    if (!isSameDay) {
      boolean isSameMonth = isSameMonth(startDate, endDate);
      String endFormat = isSameMonth ? "d" : "MMM d";

      String endDateStr = ILDateUtil.getDateAsString(endDate, endFormat, TimeZone.getTimeZone("UTC"), Locale.US);
      dateRange = startDateStr + " - " + endDateStr;
    } else {
      dateRange = startDateStr;
    }
    return dateRange;
  }

  public Date getDate(String date, String timeZoneId, String dateFormat) throws ParseException {
    // Month and day names must be English because parsing uses Locale.US. An unknown zone id makes
    // TimeZone.getTimeZone fall back to GMT, and unparseable text throws ParseException.
    DateFormat df = new SimpleDateFormat(dateFormat, Locale.US);
    df.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    return df.parse(date);
  }

  public boolean isSameMonth(Date date1, Date date2) {
    boolean sameMonth;
    // If either date is null the result is false. Otherwise year and month are compared as seen in
    // UTC, not in the device's zone.
    if (date1 != null && date2 != null) {
      Calendar cal1 = Calendar.getInstance();
      cal1.setTime(date1);
      cal1.setTimeZone(TimeZone.getTimeZone("UTC"));

      Calendar cal2 = Calendar.getInstance();
      cal2.setTime(date2);
      cal2.setTimeZone(TimeZone.getTimeZone("UTC"));

      sameMonth = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    } else {
      sameMonth = false;
    }
    return sameMonth;
  }

  public Date getPreviousMondayClosestTo(Date date) {
    Calendar previousMondayCal = Calendar.getInstance();
    previousMondayCal.setTime(date);
    int currentDayOfWeek = previousMondayCal.get(Calendar.DAY_OF_WEEK);

    Date previousMonday;
    if (currentDayOfWeek == Calendar.MONDAY) {
      previousMonday = previousMondayCal.getTime();
    } else {
      // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, with MONDAY = 2. Wednesday (4)
      // gives 2 - 4 = -2, two days back. Sunday (1) gives +1, which becomes -6, so the result
      // stays in the past instead of moving to the next day.
      int diffOfDays = Calendar.MONDAY - currentDayOfWeek;
      if (diffOfDays > 0) {
        diffOfDays = diffOfDays - 7;
      }
      previousMonday = ISDateExt.addDays(previousMondayCal.getTime(), diffOfDays);
    }
    return previousMonday;
  }

  public static boolean isOfAge(Date testDate, int ageLimit) {
    Calendar calendar = Calendar.getInstance();
    // The cutoff is now minus ageLimit years, at the current time of day. testDate must be
    // strictly earlier to pass, and a null testDate throws NullPointerException.
    calendar.add(Calendar.YEAR, ageLimit * -1);
    Date minAdultAge = calendar.getTime();

    return testDate.before(minAdultAge);
  }

  public String processMonthText(String mm) {
    if (mm.length() > 2) {
      return null; // invalid
    } else if ((!mm.startsWith("0") && !mm.startsWith("1")) && (mm.length() == 1)) {
      return "0" + mm; // num must be less than 2 characters, add 0 for now
    } else if (mm.length() > 1) {
      // Two-digit text starting with 0 is rejected only when it is "00". Text starting with 1 must
      // end in 0, 1 or 2, and any other first digit gives null. So "07" and "12" pass, while "00",
      // "13" and "25" give null; an empty string is returned unchanged.
      if (mm.startsWith("0")) {
        String modStr = mm.substring(1);
        // filter out 00
        if (modStr.equals("0")) {
          return null; // invalid
        }
      } else if (mm.startsWith("1")) {
        List<String> permittedEndingFor1PrefixedMonths = Arrays.asList("0", "1", "2");
        String modStr = mm.substring(1);

        if (permittedEndingFor1PrefixedMonths.contains(modStr)) {
          return mm;
        } else {
          return null; // invalid
        }
      } else {
        return null; // invalid
      }
    }
    return mm;
  }

  public String processDayText(String dd) {
    if (dd.length() > 2) {
      return null; // invalid
    } else if ((!dd.startsWith("0") && !dd.startsWith("1") && !dd.startsWith("2") && !dd.startsWith("3")) && (dd.length() == 1)) {
      return "0" + dd; // num must be less than 2 characters, add 0 for now
    }

    // Empty and two-character input reaches Integer.parseInt here and must be numeric, or
    // NumberFormatException is thrown. Two-digit values outside 1 to 31 give null, so "00" and
    // "32" are rejected while "09" passes; month length is not checked.
    int dayAsInt = Integer.parseInt(dd);
    if (dd.length() > 1 && (dayAsInt > 31 || dayAsInt < 1)) {
      return null;
    }

    return dd;
  }

  static int getCorrectedHour(int hour) {
    // A 0:XX time on a 12 hour clock format is treated as 12:XX.
    if (hour == 0) {
      return 12;
    }
    return hour;
  }
}
