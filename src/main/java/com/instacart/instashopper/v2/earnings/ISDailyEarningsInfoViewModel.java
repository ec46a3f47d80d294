/*
 * Turns one ISDailyEarningsInfo into display values: locale currency strings for the total and
 * each line item, a total color, an hours-and-minutes label, and the counts and lookups used to
 * lay out line item and card rows. One currency formatter, built from the locale in the
 * constructor, is shared by getTotal and populateLineItem.
 */
package com.instacart.instashopper.v2.earnings;

import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISLineItem;
import com.instacart.instashopper.v2.util.ISNumberUtil;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the ISDailyEarningsInfo for display
 */
public class ISDailyEarningsInfoViewModel {

    private final ISDailyEarningsInfo mDailyEarningsInfo;
    private final NumberFormat mFormatter;

    ISDailyEarningsInfoViewModel(@NonNull ISDailyEarningsInfo dailyEarningsInfo, Locale locale) {
        mDailyEarningsInfo = dailyEarningsInfo;
        mFormatter = NumberFormat.getCurrencyInstance(locale);
    }

    String getTotal(){
        // Cents are divided as doubles, so 1234 becomes 12.34 before currency formatting, for
        // example $12.34 in a US locale.
        return mFormatter.format((double) mDailyEarningsInfo.mTotalAmountCents/ (double) 100);
    }

    @ColorRes int getTotalTextColor() {
        // Zero and negative totals show in black; only a positive total gets the green color.
        return mDailyEarningsInfo.mTotalAmountCents > 0 ? R.color.is_green_1 : R.color.is_black;
    }

    String getHoursDescription(Resources resources) {
        int hrs = ISNumberUtil.getIntegral(mDailyEarningsInfo.mTotalHours);
        // The int cast truncates, so a fraction of 0.75 gives 45 minutes and 0.999 gives 59; when
        // this comes to 0, only the hours-only string is used.
        int mts = (int)(ISNumberUtil.getFraction(mDailyEarningsInfo.mTotalHours) * 60);
        return mts > 0 ? resources.getString(R.string.is_earnings_headerHoursMinutes,hrs,mts) : resources.getString(R.string.is_earnings_headerHours,hrs) ;
    }

    void populateLineItem(View lineItemView, int position){
        final List<ISLineItem> lineItems = mDailyEarningsInfo.mLineItems;

        if(ILT.isEmpty(lineItems)){
            return;
        }

        // position must be a valid index into mLineItems; no bounds check is made here.
        ISLineItem lineItem = lineItems.get(position);

        TextView earningNameText = (TextView) lineItemView.findViewById(R.id.is_lineItem_key);
        earningNameText.setText(lineItem.mName);

        String formattedLineItemAmount = mFormatter.format((double) lineItem.mAmountCents/ (double) 100);

        TextView earningValueText = (TextView) lineItemView.findViewById(R.id.is_lineItem_value);
        earningValueText.setText(formattedLineItemAmount);
    }

    boolean showSummary(){
        int lineItemCount = lineItemCount();
        return lineItemCount > 0;
    }

    int lineItemCount(){
        return ILC.count(mDailyEarningsInfo.mLineItems);
    }

    int cardCount(){
        return ILC.count(mDailyEarningsInfo.mCards);
    }

    ISEarningDayCard getCard(int cardPosition){
        // Callers must keep cardPosition below cardCount() and mCards non-null.
        return mDailyEarningsInfo.mCards.get(cardPosition);
    }

    int peakLevel(){
        return mDailyEarningsInfo.mPeakLevel;
    }

    boolean showPeakLevel(){
        return peakLevel() > 0;
    }

}
