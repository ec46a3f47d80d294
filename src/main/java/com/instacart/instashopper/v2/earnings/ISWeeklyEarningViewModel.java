/*
 * Derives display and request strings for one week of earnings: a toolbar date range, a path
 * segment naming the week for a server call, and a start date for delayed-earning payment. The
 * toolbar title and the payment date come from the first entry of the list chosen in the
 * constructor when it has one. Otherwise they fall back to the week's own start date.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ISWeeklyEarningViewModel {
    private final ISWeeklyEarning mWeekEarning;
    private final ISDateUtil mDateUtil;
    private final Locale mLocale;
    private final List<ISDailyEarning> mDailyEarnings;

    ISWeeklyEarningViewModel(ISWeeklyEarning weekEarning, ISDateUtil dateUtil, Locale locale, List<ISDailyEarning> dailyEarnings, List<ISDailyEarning> delayedEarnings) {
        mWeekEarning = weekEarning;
        mDateUtil = dateUtil;
        mLocale = locale;
        // Keeps only the list that ILT.ifEmpty returns for the daily and delayed lists. No
        // separate delayed list is stored.
        mDailyEarnings = ILT.ifEmpty(dailyEarnings, delayedEarnings);
    }

    String getToolbarTitle() {
        String s;
        if (ILC.size(mDailyEarnings) < 1) {
            // Adds 6 days so the range covers seven days counting both ends. For example, a start
            // on the 1st ends on the 7th.
            Date endDate = ISDateExt.addDays(mWeekEarning.mStartDate, 6);
            s = mDateUtil.formatDateRange(mWeekEarning.mStartDate, endDate);
        } else {
            Date startDate = mDailyEarnings.get(0).mDate;
            Date endDate = ISDateExt.addDays(startDate, 6);
            s = mDateUtil.formatDateRange(startDate, endDate);
        }
        return s;
    }

    String getWeekRangeForServerCall() {
        // Both dates are formatted in UTC as yyyy-MM-dd and joined in the form /start...end.
        String startDate = ILDateUtil.getDateAsString(mWeekEarning.mStartDate, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"), mLocale);
        String endDate = ILDateUtil.getDateAsString(mWeekEarning.mEndDate, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"), mLocale);
        return String.format(mLocale, "/%s...%s", startDate, endDate);
    }

    String getPaymentWeekForDelayedEarning() {
        Date startDate;
        if (ILC.size(mDailyEarnings) > 0) {
            startDate = mDailyEarnings.get(0).mDate;
        } else {
            startDate = mWeekEarning.mStartDate;
        }
        // Builds a yyyy-MM-dd date in UTC using the default locale, not mLocale.
        return ILDateUtil.getDateAsString(startDate, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"), Locale.getDefault());
    }
}
