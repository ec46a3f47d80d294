/*
 * Binds the seven views of an unscheduled day row into the holder's fields by resource id and
 * clears them in unbind. Every lookup is required, so a layout missing any id fails bind with a
 * message naming the field. TextView and ImageView fields go through castView, while the three
 * fields declared as View are assigned the found view without a cast.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduledShiftAdapter$UnscheduledShiftViewHolder$$ViewBinder<T extends ISScheduledShiftAdapter.UnscheduledShiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_unscheduled_shift_row_day_textview, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_day_peak_level_view, "field 'mDayPeakLevelView'");
    target.mDayPeakLevelView = finder.castView(view, R.id.list_unscheduled_shift_row_day_peak_level_view, "field 'mDayPeakLevelView'");
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_hour_block_layout, "field 'mHourShiftLayout'");
    // The hour layout is the row's click target, and the holder enables or disables it for each
    // day, so a View reference is enough.
    target.mHourShiftLayout = view;
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_pickup_shift_textview, "field 'mPickupShiftTextView'");
    target.mPickupShiftTextView = view;
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_no_shifts_textview, "field 'mNoShiftsForPickupTextView'");
    target.mNoShiftsForPickupTextView = finder.castView(view, R.id.list_unscheduled_shift_row_no_shifts_textview, "field 'mNoShiftsForPickupTextView'");
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_locked_textview, "field 'mLockedShiftsForPickupTextView'");
    target.mLockedShiftsForPickupTextView = finder.castView(view, R.id.list_unscheduled_shift_row_locked_textview, "field 'mLockedShiftsForPickupTextView'");
    view = finder.findRequiredView(source, R.id.list_unscheduled_shift_row_hour_textview, "field 'mUnscheduledHeaderView'");
    // The holder only changes this view's visibility, so it stays an uncast View.
    target.mUnscheduledHeaderView = view;
  }

  /**
   * Nulls all seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mDayTextView = null;
    target.mDayPeakLevelView = null;
    target.mHourShiftLayout = null;
    target.mPickupShiftTextView = null;
    target.mNoShiftsForPickupTextView = null;
    target.mLockedShiftsForPickupTextView = null;
    target.mUnscheduledHeaderView = null;
  }
}
