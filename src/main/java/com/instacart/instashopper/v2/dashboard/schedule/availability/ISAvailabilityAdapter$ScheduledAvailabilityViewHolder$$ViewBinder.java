/*
 * Connects the four views of a scheduled availability row to a ScheduledAvailabilityViewHolder.
 * bind finds each by resource id, casting the three text views to their field type and storing the
 * hour block layout as a plain View; unbind sets all four fields back to null. The holder's
 * constructor relies on bind having filled mHourBlockLayout before it adds its click listener.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A {@code ButterKnife.ViewBinder} for {@code com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityAdapter.ScheduledAvailabilityViewHolder}.
 */
public class ISAvailabilityAdapter$ScheduledAvailabilityViewHolder$$ViewBinder<T extends ISAvailabilityAdapter.ScheduledAvailabilityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: an id absent from the inflated layout stops binding with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.list_schedule_row_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_schedule_row_day_textview, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.list_schedule_row_hour_block_layout, "field 'mHourBlockLayout'");
    target.mHourBlockLayout = view;
    view = finder.findRequiredView(source, R.id.list_schedule_row_hour_textview, "field 'mHourBlockTextView'");
    target.mHourBlockTextView = finder.castView(view, R.id.list_schedule_row_hour_textview, "field 'mHourBlockTextView'");
    view = finder.findRequiredView(source, R.id.list_schedule_row_zone_textview, "field 'mZoneTextView'");
    target.mZoneTextView = finder.castView(view, R.id.list_schedule_row_zone_textview, "field 'mZoneTextView'");
  }

  @Override
  public void unbind(final T target) {
    target.mDayTextView = null;
    target.mHourBlockLayout = null;
    target.mHourBlockTextView = null;
    target.mZoneTextView = null;
  }
}
