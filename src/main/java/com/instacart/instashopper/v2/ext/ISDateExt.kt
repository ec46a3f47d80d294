/*
 * Date helpers on java.util.Calendar. Building, stripping and day or minute arithmetic use the
 * device's default time zone. String formatting defaults to US locale and UTC and is delegated to
 * ILDateUtil.
 */
@file:JvmName("ISDateExt")

package com.instacart.instashopper.v2.ext

import com.instacart.library.util.ILDateUtil
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fields left null keep their value from date, or from the current time when date is null. For
 * example, ISDate(day = 5, month = 3) gives 5 March of the current year at the current clock time.
 */
public fun ISDate(day: Int? = null, month: Int? = null, year: Int? = null,
                  hour: Int? = null, minute: Int? = null, second: Int? = null, date: Date?=null): Date {
    val cal = Calendar.getInstance()
    if (date != null) cal.time = date
    if (day != null) cal.set(Calendar.DAY_OF_MONTH, day)
    // Calendar months are zero-based, so a month of 3 is stored as 2, which is March.
    if (month != null) cal.set(Calendar.MONTH, month - 1)
    if (year != null) cal.set(Calendar.YEAR, year)
    if (hour != null) cal.set(Calendar.HOUR_OF_DAY, hour)
    if (minute != null) cal.set(Calendar.MINUTE, minute)
    if (second != null)  cal.set(Calendar.SECOND, second)
    return cal.time
}

/**
 * Midnight is computed in the default time zone, so the result is local midnight, not UTC
 * midnight.
 */
public fun Date.stripTime() : Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0;
    cal[Calendar.MILLISECOND] = 0;
    return cal.getTime();
}

public fun Date.addDays(num : Int) : Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // Calendar.add carries into the month and year, so 31 January plus 1 gives 1 February.
    cal.add(Calendar.DAY_OF_MONTH, num)
    return cal.getTime();
}

public fun Date.addMinutes(numOfMinutes : Int) : Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.MINUTE, numOfMinutes)
    return cal.getTime();
}

public fun Date.toStringFormat(dateFormatPattern: String, locale: Locale = Locale.US,
                               tz: TimeZone = TimeZone.getTimeZone("UTC")): String {
    return ILDateUtil.getDateAsString(this, dateFormatPattern, tz, locale)
}

/**
 * A call with no arguments resolves to this overload.
 */
public fun Date.toStringServerFormat(): String = toStringServerFormat(Locale.US)

public fun Date.toStringServerFormat(locale: Locale = Locale.US, tz: TimeZone = TimeZone.getTimeZone("UTC")): String {
    // The pattern includes milliseconds and a numeric zone offset, which is +0000 under the
    // default UTC.
    return ILDateUtil.getDateAsString(this, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", tz, locale)
}


/**
 * The Long is read as epoch milliseconds.
 */
public fun Long.fromLongToStringServerFormat() = Date(this).toStringServerFormat()
