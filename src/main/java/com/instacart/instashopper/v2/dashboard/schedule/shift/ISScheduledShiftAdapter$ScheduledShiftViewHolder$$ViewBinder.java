/*
 * Binds the scheduled row's day label, peak-level image, hour block layout and hour text into the
 * holder by resource id, and unbind clears them. Each view is required. All but the hour block
 * layout go through castView, so a view of the wrong type in the layout fails at bind time.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduledShiftAdapter$ScheduledShiftViewHolder$$ViewBinder<T extends ISScheduledShiftAdapter.ScheduledShiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_row_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_scheduled_shift_row_day_textview, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_row_day_peak_level_view, "field 'mDayPeakLevelView'");
    target.mDayPeakLevelView = finder.castView(view, R.id.list_scheduled_shift_row_day_peak_level_view, "field 'mDayPeakLevelView'");
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_row_hour_block_layout, "field 'mHourBlockLayout'");
    // Stored without a cast because the field is a plain View; the holder only sets a click
    // listener on it.
    target.mHourBlockLayout = view;
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_row_hour_textview, "field 'mHourBlockTextView'");
    target.mHourBlockTextView = finder.castView(view, R.id.list_scheduled_shift_row_hour_textview, "field 'mHourBlockTextView'");
  }

  @Override public void unbind(T target) {
    target.mDayTextView = null;
    target.mDayPeakLevelView = null;
    target.mHourBlockLayout = null;
    target.mHourBlockTextView = null;
  }
}
