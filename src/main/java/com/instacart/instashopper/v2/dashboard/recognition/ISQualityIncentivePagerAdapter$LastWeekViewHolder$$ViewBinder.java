/*
 * Fills and clears the two TextView fields of a last-week view holder. bind asks the Finder for
 * each required view by id in the given source, casts it to TextView and stores it on the holder,
 * so the holder's own bind can write the period and average text; unbind sets both fields back to
 * null.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISQualityIncentivePagerAdapter$LastWeekViewHolder$$ViewBinder<T extends ISQualityIncentivePagerAdapter.LastWeekViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public ISQualityIncentivePagerAdapter$LastWeekViewHolder$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T lastWeekViewHolder, Object source)
    {
        // The quoted field name goes along with the id so a missing view or a failed cast can be
        // reported against the field it was meant to fill.
        View periodView = (View)finder.findRequiredView(source, R.id.is_qualityIncentiveLastWeek_period, "field 'mPeriodTextView'");
        lastWeekViewHolder.mPeriodTextView = (TextView)finder.castView(periodView, R.id.is_qualityIncentiveLastWeek_period, "field 'mPeriodTextView'");
        View averageView = (View)finder.findRequiredView(source, R.id.is_qualityIncentiveLastWeek_average, "field 'mAverageTextView'");
        lastWeekViewHolder.mAverageTextView = (TextView)finder.castView(averageView, R.id.is_qualityIncentiveLastWeek_average, "field 'mAverageTextView'");
    }

    @Override
    public void unbind(T lastWeekViewHolder)
    {
        lastWeekViewHolder.mPeriodTextView = null;
        lastWeekViewHolder.mAverageTextView = null;
    }
}
