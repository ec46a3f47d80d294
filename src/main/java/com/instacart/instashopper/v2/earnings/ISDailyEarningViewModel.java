/*
 * Formats the date of one ISDailyEarning two ways: as the yyyy-MM-dd string sent to the
 * day-earnings request, and as the toolbar title.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.library.util.ILDateUtil;

import java.util.Locale;
import java.util.TimeZone;

public class ISDailyEarningViewModel {

    private final ISDailyEarning mDailyEarning;
    private final Locale mLocale;

    ISDailyEarningViewModel(ISDailyEarning dailyEarning, Locale locale){
        mDailyEarning = dailyEarning;
        mLocale = locale;
    }

    String getDateForServerCall(){
        // Both strings use UTC with the same Date, so the request date and the title always name
        // the same calendar day.
        return ILDateUtil.getDateAsString(mDailyEarning.mDate, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"), mLocale);
    }

    String getToolbarTitle(){
        return ILDateUtil.getDateAsString(mDailyEarning.mDate, "EEE, MMM d", TimeZone.getTimeZone("UTC"), mLocale);
    }
}
