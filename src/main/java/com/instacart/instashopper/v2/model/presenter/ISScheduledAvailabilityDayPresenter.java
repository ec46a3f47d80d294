/*
 * Formats a range of scheduled availability days as month-and-day text, and holds one availability
 * day that cannot be set to null. Each date is read in GMT, and month names use the resources'
 * locale.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.content.res.Resources;

import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ISScheduledAvailabilityDayPresenter {

	private ISScheduledAvailabilityDay mAvailabilityDay;

	/**
	 * Returns an empty string when there is no start day. Without an end day it returns only the
	 * start, such as "March 3".
	 */
	public static String getDayRange(Resources resources, ISScheduledAvailabilityDay startDay, ISScheduledAvailabilityDay endDay) {

		if (startDay == null)
			return "";

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(startDay.getDate());
		// The zone is set after the date, so month and day are read in GMT rather than the device
		// zone.
		startCal.setTimeZone(TimeZone.getTimeZone("GMT"));

		Locale locale = resources.getConfiguration().locale;
		StringBuilder sb = new StringBuilder();

		sb.append(startCal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale))
				.append(" ")
				.append(startCal.get(Calendar.DAY_OF_MONTH));

		// March 30 to April 2 gives "March 30 - April 2", while March 3 to 7 gives "March 3 - 7".
		if (endDay != null) {
			sb.append(" - ");
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(endDay.getDate());
			endCal.setTimeZone(TimeZone.getTimeZone("GMT"));

			// only repeat the month name when the range crosses months
			if (startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
				sb.append(endCal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale))
						.append(" ");
			}

			sb.append(endCal.get(Calendar.DAY_OF_MONTH));
		}

		return sb.toString();
	}

	public ISScheduledAvailabilityDay getScheduledAvailabilityDay() {
		return mAvailabilityDay;
	}

	/**
	 * Rejects null with a NullPointerException, so a stored day is never replaced by null.
	 */
	public void setAvailabilityDay(ISScheduledAvailabilityDay availabilityDay) {
		if (availabilityDay == null)
			throw new NullPointerException("parameter availabilityDay cannot be NULL");

		mAvailabilityDay = availabilityDay;
	}
}
