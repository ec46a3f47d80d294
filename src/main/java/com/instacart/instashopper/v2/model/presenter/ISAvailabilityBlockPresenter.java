/*
 * Turns an availability block's start and end Dates into short clock labels in GMT and joins them
 * into an hour range. A time that falls on a whole hour is shown as "9 AM", and any other time as
 * "9:30 AM". The Calendar and the two formatters are static, created on first use and then shared
 * by all instances. Because they hold mutable state, calls are expected to come from one thread at
 * a time.
 */
package com.instacart.instashopper.v2.model.presenter;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ISAvailabilityBlockPresenter
{
  private static DateFormat sDateFormat;
  private static DateFormat sDateFormatWithMinutes;
  private static Calendar   sCalendar;

  private ISAvailabilityBlock mBlock;

  /**
   * Leaves mBlock null, so setAvailabilityBlock must be called before any of the getters, or they
   * throw a NullPointerException.
   */
  public ISAvailabilityBlockPresenter()
  {
  }

  public ISAvailabilityBlockPresenter(ISAvailabilityBlock block)
  {
    setAvailabilityBlock(block);
  }

  public ISAvailabilityBlock getAvailabilityBlock()
  {
    return mBlock;
  }

  public void setAvailabilityBlock(ISAvailabilityBlock block)
  {
    // Rejecting null here lets getStartAt and getEndAt dereference mBlock without checking it.
    if (block == null)
    {
      throw new NullPointerException("parameter block cannot be NULL");
    }

    mBlock = block;
  }

  public String getStartAt()
  {
    return getDate(mBlock.getStartAt());
  }

  public String getEndAt()
  {
    return getDate(mBlock.getEndAt());
  }

  /**
   * Returns null if either end is missing, and the end is formatted only once a start exists.
   * Example: 09:00 and 17:30 GMT give "9 AM - 5:30 PM".
   */
  public String getHourRange()
  {
    String hourRange = null;
    String startAt = getStartAt();
    if (startAt != null)
    {
      String endAt = getEndAt();
      if (endAt != null)
      {
        hourRange = startAt + " - " + endAt;
      }
    }

    return hourRange;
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
        // Uses GMT to match the formatters, so the minute test reads the same clock that is
        // printed.
        sCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      }

      sCalendar.setTime(date);
      // Only the minute field is checked, so seconds are ignored: 09:00:45 GMT still prints as "9
      // AM".
      if (sCalendar.get(Calendar.MINUTE) == 0)
      {
        dateString = getDateFormat().format(date);
      }
      else
      {
        dateString = getDateFormatWithMinute().format(date);
      }
    }

    return dateString;
  }

  private static DateFormat getDateFormat()
  {
    if (sDateFormat == null)
    {
      sDateFormat = new SimpleDateFormat("h a", Locale.US);
      sDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return sDateFormat;
  }

  private static DateFormat getDateFormatWithMinute()
  {
    if (sDateFormatWithMinutes == null)
    {
      sDateFormatWithMinutes = new SimpleDateFormat("h:mm a", Locale.US);
      sDateFormatWithMinutes.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return sDateFormatWithMinutes;
  }
}
