package com.instacart.instashopper.v2.earnings;

import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISLineItem;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISNumberUtil;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Turns a week's earnings info into display values for the earnings list header and summary. These
 * are a week description, a currency total with its text color, a worked-hours text and one row
 * per line item. The adapter calls showSummary to decide whether the summary row exists.
 * lineItemCount gives the number of valid positions for populateLineItem.
 */
class ISWeeklyEarningsInfoViewModel {
    private final ISWeeklyEarningsInfo mWeeklyEarningsInfo;
    private final ISDateUtil mDateUtil;
    private final NumberFormat mFormatter;

    ISWeeklyEarningsInfoViewModel(@NonNull ISWeeklyEarningsInfo weeklyEarningsInfo, ISDateUtil dateUtil,
                                  Locale locale) {
        mWeeklyEarningsInfo = weeklyEarningsInfo;
        mDateUtil = dateUtil;
        // One currency formatter for the given locale is reused for the total and for every line
        // item.
        mFormatter = NumberFormat.getCurrencyInstance(locale);
    }

    String getWeekDescription(Resources resources) {
        return resources.getString(
                R.string.is_earnings_titleCurrentWeek,
                mDateUtil.formatDateRange(mWeeklyEarningsInfo.getStartDate(), mWeeklyEarningsInfo.getEndDate()));
    }

    String getTotal() {
        // Cents are converted to currency units before formatting. For example, 12345 cents shows
        // as 123.45 in the locale's currency.
        return mFormatter.format(mWeeklyEarningsInfo.getTotalAmountCents() / 100.0);
    }

    @ColorRes
    int getTotalTextColor() {
        // Green only for a positive total; a zero or negative total stays black.
        return mWeeklyEarningsInfo.getTotalAmountCents() > 0 ? R.color.is_green_1 : R.color.is_black;
    }

    String getHoursDescription(Resources resources) {
        int hrs = ISNumberUtil.getIntegral(mWeeklyEarningsInfo.getTotalHours());
        // The fractional hour times 60 is truncated by the int cast. A fraction under 1/60 of an
        // hour therefore yields 0 minutes, and the hours-only string is chosen.
        int mts = (int) (ISNumberUtil.getFraction(mWeeklyEarningsInfo.getTotalHours()) * 60.0F);

        return mts > 0 ? resources.getString(R.string.is_earnings_headerHoursMinutes, hrs, mts)
                       : resources.getString(R.string.is_earnings_headerHours, hrs);
    }

    void populateLineItem(View lineItemView, int position) {
        // position must be a valid index into the line items. An empty list leaves the view
        // untouched.
        List<ISLineItem> lineItems = mWeeklyEarningsInfo.getLineItems();

        if (!ILT.isEmpty(lineItems)) {
            ISLineItem lineItem = lineItems.get(position);
            String formattedLineItemAmount = mFormatter.format(lineItem.mAmountCents / 100.0);
            ((TextView) lineItemView.findViewById(R.id.is_lineItem_key)).setText(lineItem.mName);
            ((TextView) lineItemView.findViewById(R.id.is_lineItem_description)).setText(lineItem.mDescription);
            ((TextView) lineItemView.findViewById(R.id.is_lineItem_value)).setText(formattedLineItemAmount);
        }
    }

    /**
     * The summary row exists only when there is at least one line item.
     */
    boolean showSummary() {
        return mWeeklyEarningsInfo != null && lineItemCount() > 0;
    }

    boolean showEarningsByDayBtn() {
        // The by-day button is offered only when the info holds at least one daily earning.
        return ILC.count(mWeeklyEarningsInfo.getDailyEarnings()) > 0;
    }

    int lineItemCount() {
        return ILC.count(mWeeklyEarningsInfo.getLineItems());
    }
}
