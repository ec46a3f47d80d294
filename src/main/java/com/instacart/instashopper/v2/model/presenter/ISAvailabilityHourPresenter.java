/*
 * Formats an availability hour's start and end Dates as GMT clock labels for display. It uses "h
 * a", such as "2 PM", when the minute is zero, and "h:mm a", such as "2:15 PM", otherwise, and
 * returns null when a Date is missing. A lazily built Calendar and two formatters live in static
 * fields shared across instances, so concurrent use from several threads would interleave their
 * state.
 */
package com.instacart.instashopper.v2.model.presenter;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityHour;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ISAvailabilityHourPresenter
{
  private static DateFormat sHourFormat;
  private static DateFormat sHourMinuteFormat;
  private static Calendar   sCalendar;

  private ISAvailabilityHour mHour;

  /**
   * The hour stays null until setAvailabilityHour runs; calling getStartsAt or getEndsAt before
   * that throws a NullPointerException.
   */
  public ISAvailabilityHourPresenter()
  {
  }

  public ISAvailabilityHourPresenter(ISAvailabilityHour hour)
  {
    setAvailabilityHour(hour);
  }

  public ISAvailabilityHour getAvailabilityHour()
  {
    return mHour;
  }

  public void setAvailabilityHour(ISAvailabilityHour hour)
  {
    // Null is refused up front, because both getters dereference mHour without a check.
    if (hour == null)
    {
      throw new NullPointerException("parameter hour cannot be NULL");
    }

    mHour = hour;
  }

  public String getStartsAt()
  {
    return getDate(mHour.getStartsAt());
  }

  public String getEndsAt()
  {
    return getDate(mHour.getEndsAt());
  }

  private static String getDate(Date date)
  {
    String dateString;
    if (date == null)
    {
      dateString = null;
    }
    else
    {
      if (sCalendar == null)
      {
        sCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      }

      sCalendar.setTime(date);
      // Picks the format from the minute in GMT, the same zone the formatters print in. For
      // example, 14:00 gives "2 PM" and 14:15 gives "2:15 PM".
      if (sCalendar.get(Calendar.MINUTE) == 0)
      {
        dateString = getHourFormat().format(date);
      }
      else
      {
        dateString = getHourMinuteFormat().format(date);
      }
    }

    return dateString;
  }

  private static DateFormat getHourFormat()
  {
    if (sHourFormat == null)
    {
      sHourFormat = new SimpleDateFormat("h a", Locale.US);
      sHourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return sHourFormat;
  }

  private static DateFormat getHourMinuteFormat()
  {
    if (sHourMinuteFormat == null)
    {
      sHourMinuteFormat = new SimpleDateFormat("h:mm a", Locale.US);
      sHourMinuteFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return sHourMinuteFormat;
  }
}
