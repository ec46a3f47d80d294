/*
 * Extends ISPayPeriod with an id, start and end dates, and a map from day to cents. setDays
 * rebuilds that map from its argument, passing each key through ISDateUtil.convertDate, and
 * getDaysAsWageDays turns the map into Day objects sorted by date. getPeriodString and
 * Day.getDateString format dates with two different patterns.
 */
package com.instacart.instashopper.v2.model.wages;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.util.ISDateUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ISWageWeek extends ISPayPeriod {
    private long mId;
    private Date mStartsAt;
    private Date mEndsAt;
    private Map<Date, Integer> mDays = new HashMap<>();

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public Date getStartsAt() {
        return mStartsAt;
    }

    public void setStartsAt(Date mStartsAt) {
        this.mStartsAt = mStartsAt;
    }

    public Date getEndsAt() {
        return mEndsAt;
    }

    public void setEndsAt(Date mEndsAt) {
        this.mEndsAt = mEndsAt;
    }

    /**
     * Uses the inherited month-and-day pattern, giving text such as March 5 - March 11.
     */
    public String getPeriodString() {
        return String.format("%s - %s",
                formatDate(mStartsAt),
                formatDate(mEndsAt));
    }

    public Map<Date, Integer> getDays() {
        return mDays;
    }

    /**
     * Clears the existing map and refills it instead of storing the argument, so passing getDays()
     * back in empties the map before the loop runs. A null map, or a null value that is unboxed to
     * int, throws NullPointerException. Keys that convert to the same Date keep whichever entry
     * comes last in iteration order.
     */
    public void setDays(Map<Date, Integer> days) {
        mDays.clear();
        for (Date date : days.keySet()) {
            int amount = days.get(date);
            mDays.put(ISDateUtil.convertDate(date), amount);
        }
    }

    /**
     * The sort uses Day.compareTo, so days come out in ascending date order whatever order the
     * HashMap iterates in.
     */
    public List<Day> getDaysAsWageDays() {
        List<Day> wageDays = new ArrayList<>();
        if (mDays != null) {
            for (Date date : mDays.keySet()) {
                wageDays.add(new Day(date, mDays.get(date)));
            }
        }

        Collections.sort(wageDays);
        return wageDays;
    }

    public static class Day implements Serializable, Comparable<Day> {
        public final Date date;
        public final int amountCents;

        /**
         * This constructor is private, but ISWageWeek can still call it because an enclosing class
         * may use a nested class's private members.
         */
        private Day(Date date, int amountCents) {
            this.date = date;
            this.amountCents = amountCents;
        }

        @Override
        public int compareTo(Day another) {
            return date.compareTo(another.date);
        }

        @JsonIgnore
        public String getDateString() {
            return formatDate(date);
        }

        /**
         * Inside Day this method hides the outer formatDate, so getDateString gets the longer
         * form, such as Tuesday, March 5.
         */
        public static String formatDate(Date date) {
            return new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(date);
        }
    }
}
