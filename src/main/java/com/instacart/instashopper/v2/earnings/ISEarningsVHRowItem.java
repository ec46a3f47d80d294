/*
 * A RecyclerView view holder for one earnings row. The left side shows a date or date range, the
 * right side shows a currency amount, and daily rows also show a flame image built from the peak
 * level. A holder shows either a daily or a weekly earning: each bindContent overload stores one
 * and clears the other, and the click handler posts an event for whichever is stored. The delayed
 * flag is fixed when create or createDelayedEarning builds the holder, and it only travels inside
 * daily click events.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILDateUtil;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

class ISEarningsVHRowItem extends RecyclerView.ViewHolder {

    @Inject ILEventBus mBus;
    @Inject ISDateUtil mDateUtil;
    @Inject Locale mLocale;

    @Bind(R.id.is_earnings_rowItem_lhs) TextView mLhs;       // date or date range
    @Bind(R.id.is_earnings_rowItem_rhs) TextView mRhs;       // amount ($)
    @Bind(R.id.is_earnings_rowItem_flame) ImageView mFlame;

    private final NumberFormat mFormatter;
    /**
     * Set once by the factory that built the holder and never changed on rebind, so a recycled
     * holder keeps the flag it was created with.
     */
    private final boolean mIsDelayedEarning;

    /**
     * After any bindContent, at most one of these two is non-null; before the first bind both are
     * null, and a click then posts nothing.
     */
    private ISDailyEarning mDailyEarning;
    private ISWeeklyEarning mWeeklyEarning;

    //--------------------------------------------------------------------------------------------
    //  Construction and Initialization
    //--------------------------------------------------------------------------------------------
    private ISEarningsVHRowItem(View itemView, boolean isDelayedEarning) {
        super(itemView);
        mIsDelayedEarning = isDelayedEarning;
        ButterKnife.bind(this, itemView);
        // Injection follows view binding and must come before the formatter is built, which reads
        // mLocale.
        ISDaggerUtil.inject(this);

        // For example, with Locale.US an amount of 1234 cents becomes 12.34 and is shown as
        // "$12.34".
        mFormatter = NumberFormat.getCurrencyInstance(mLocale);
    }

    @OnClick(R.id.is_earnings_rowItem_container)
    public void onPriorWeekRowClicked() {
        // only one of the two is bound at a time
        if (mDailyEarning != null) {
            mBus.post(new ISDailyEarningClickedEvent(mDailyEarning, mIsDelayedEarning));
        }
        if (mWeeklyEarning != null) {
            mBus.post(new ISEarningsRowItemClickedEvent(mWeeklyEarning));
        }
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_row_item, parent, false);
        // Both factories inflate the same layout; they differ only in the delayed flag passed to
        // the constructor.
        return new ISEarningsVHRowItem(view, false);
    }

    static RecyclerView.ViewHolder createDelayedEarning(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_row_item, parent, false);
        return new ISEarningsVHRowItem(view, true);
    }

    //--------------------------------------------------------------------------------------------
    //  Content Management
    //--------------------------------------------------------------------------------------------
    void bindContent(ISDailyEarning dailyEarning) {
        mDailyEarning = dailyEarning;
        mWeeklyEarning = null;

        mLhs.setText(ILDateUtil.getDateAsString(dailyEarning.mDate, "EEE, MMM d"));
        // The double divisor keeps the cents: 1999 becomes 19.99 rather than the 19 that integer
        // division would give.
        mRhs.setText(mFormatter.format((dailyEarning.mAmountCents/100.0)));

        // The flame image is rebuilt on every daily bind from mPeakLevel, using the flame drawable
        // and the corner radius dimension.
        mFlame.setImageBitmap(ISV.getRepeatingImage(mFlame.getContext(), dailyEarning.mPeakLevel, R.drawable.ic_flame, R.dimen.is_corner_radius));
    }

    /**
     * Only the two text views are set here; mFlame keeps whatever image it last held.
     */
    void bindContent(ISWeeklyEarning weeklyEarning) {
        mDailyEarning = null;
        mWeeklyEarning = weeklyEarning;

        mLhs.setText(mDateUtil.formatDateRange(weeklyEarning.mStartDate, weeklyEarning.mEndDate));
        // mWeeklyEarning was just set to weeklyEarning, so both names refer to the same object.
        mRhs.setText(mFormatter.format((mWeeklyEarning.mAmountCents / 100.0)));
    }

    //--------------------------------------------------------------------------------------------
    //  Events
    //--------------------------------------------------------------------------------------------
    static class ISDailyEarningClickedEvent {
        /**
         * A listener reads the earning and the holder's delayed flag straight from these
         * package-visible fields.
         */
        ISDailyEarning mDailyEarning;
        boolean mIsDelayedEarning;

        ISDailyEarningClickedEvent(ISDailyEarning dailyEarning, boolean isDelayedEarning) {
            mDailyEarning = dailyEarning;
            mIsDelayedEarning = isDelayedEarning;
        }
    }

    static class ISEarningsRowItemClickedEvent {
        /**
         * The only payload is the weekly earning from the row that was tapped.
         */
        ISWeeklyEarning mWeeklyEarning;

        ISEarningsRowItemClickedEvent(ISWeeklyEarning weeklyEarning) {
            mWeeklyEarning = weeklyEarning;
        }
    }
}
