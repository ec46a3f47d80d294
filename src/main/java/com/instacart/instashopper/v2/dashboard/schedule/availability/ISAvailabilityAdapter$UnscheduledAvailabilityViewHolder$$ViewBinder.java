/*
 * Connects the day text view and the hour block layout of an unscheduled availability row to its
 * holder in bind, and clears both in unbind so the holder stops referencing the views.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A {@code ButterKnife.ViewBinder} for {@code com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityAdapter.UnscheduledAvailabilityViewHolder}.
 */
public class ISAvailabilityAdapter$UnscheduledAvailabilityViewHolder$$ViewBinder<T extends ISAvailabilityAdapter.UnscheduledAvailabilityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_unscheduled_row_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_unscheduled_row_day_textview, "field 'mDayTextView'");
    // Kept as a plain View with no cast; the holder hangs the click that reports the selected day
    // on it.
    view = finder.findRequiredView(source, R.id.list_unscheduled_row_hour_block_layout, "field 'mHourBlockLayout'");
    target.mHourBlockLayout = view;
  }

  @Override
  public void unbind(final T target) {
    target.mDayTextView = null;
    target.mHourBlockLayout = null;
  }
}
