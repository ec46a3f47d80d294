/*
 * View holder for the earnings header row, used for both a whole week and a single day. Each
 * bindContent overload fills the title, total, total colour and hours subtitle from its own view
 * model. The weekly one shows the title only for the current week, while the daily one hides the
 * title and may add a peak-level strip.
 */
package com.instacart.instashopper.v2.earnings;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

class ISEarningsVHHeader extends RecyclerView.ViewHolder {
    @Bind(R.id.is_earnings_headerTotals_title) TextView mTitle;
    @Bind(R.id.is_earnings_headerTotals_peakLevel) TextView mPeakLevel;
    @Bind(R.id.is_earnings_headerTotals_total) TextView mTotal;
    @Bind(R.id.is_earnings_headerTotals_subTitle) TextView mSubTitle;

    private ISEarningsVHHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_earnings_header, parent, false);
        return new ISEarningsVHHeader(itemView);
    }

    void bindContent(@NonNull ISWeeklyEarningsInfoViewModel earningsWeekVM, boolean isCurrentWeek) {
        // The weekly overload never touches mPeakLevel, so it keeps whatever visibility the layout
        // or an earlier bind gave it.
        ILV.setVisibility(mTitle, isCurrentWeek);
        mTitle.setText(earningsWeekVM.getWeekDescription(mTitle.getResources()));
        mTotal.setText(earningsWeekVM.getTotal());
        // getTotalTextColor yields a colour resource id, which is resolved here against the view's
        // context.
        mTotal.setTextColor(
                ContextCompat.getColor(mTotal.getContext(), earningsWeekVM.getTotalTextColor()));
        mSubTitle.setText(earningsWeekVM.getHoursDescription(mSubTitle.getResources()));
        ISV.setCompoundDrawablesVectorLeft(mSubTitle, R.drawable.is_clock_24dp);
    }

    void bindContent(ISDailyEarningsInfoViewModel dailyEarningsInfoVM) {
        ILV.setVisibility(mTitle, false);
        mTotal.setText(dailyEarningsInfoVM.getTotal());
        mTotal.setTextColor(
                ContextCompat.getColor(mTotal.getContext(), dailyEarningsInfoVM.getTotalTextColor()));
        mSubTitle.setText(dailyEarningsInfoVM.getHoursDescription(mSubTitle.getResources()));
        ISV.setCompoundDrawablesVectorLeft(mSubTitle, R.drawable.is_clock_24dp);

        boolean showPeakLevel = dailyEarningsInfoVM.showPeakLevel();
        ILV.setVisibility(showPeakLevel, mPeakLevel);
        if (showPeakLevel) {
            // The flame drawable is repeated according to peakLevel and set as the left compound
            // drawable with its intrinsic bounds. When the level is hidden, any drawable from an
            // earlier bind stays in place.
            Drawable leftDrawable = new BitmapDrawable(mPeakLevel.getResources(), ISV.getRepeatingImage(mPeakLevel.getContext(), dailyEarningsInfoVM.peakLevel(), R.drawable.ic_flame, R.dimen.is_corner_radius));
            mPeakLevel.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        }
    }
}
