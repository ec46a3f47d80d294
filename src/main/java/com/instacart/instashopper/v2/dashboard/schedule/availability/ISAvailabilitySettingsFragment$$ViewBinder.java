/*
 * Copies view references from an inflated availability-settings layout into the fields of an
 * ISAvailabilitySettingsFragment, and clears them again. bind looks up two clickable rows, two
 * text views and a switch by resource id, casting each one whose field type is narrower than View.
 * unbind nulls the same five fields so the fragment stops holding views after teardown.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

@SuppressWarnings("unchecked")
public class ISAvailabilitySettingsFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilitySettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here with the quoted field
   * name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.availability_settings_max_hours_per_day_layout, "field 'mMaxHoursPerDayLayout'");
    target.mMaxHoursPerDayLayout = view;
    view = finder.findRequiredView(source, R.id.availability_settings_max_hours_per_day_textview, "field 'mMaxHoursPerDayTextView'");
    target.mMaxHoursPerDayTextView = finder.castView(view, R.id.availability_settings_max_hours_per_day_textview, "field 'mMaxHoursPerDayTextView'");
    view = finder.findRequiredView(source, R.id.availability_settings_hours_per_week_layout, "field 'mHoursPerWeekLayout'");
    target.mHoursPerWeekLayout = view;
    view = finder.findRequiredView(source, R.id.availability_settings_hours_per_week_textview, "field 'mHoursPerWeekTextView'");
    target.mHoursPerWeekTextView = finder.castView(view, R.id.availability_settings_hours_per_week_textview, "field 'mHoursPerWeekTextView'");
    view = finder.findRequiredView(source, R.id.availability_settings_multiple_shifts_per_day_switch, "field 'mMultipleShiftsPerDaySwitch'");
    target.mMultipleShiftsPerDaySwitch = finder.castView(view, R.id.availability_settings_multiple_shifts_per_day_switch, "field 'mMultipleShiftsPerDaySwitch'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mMaxHoursPerDayLayout = null;
    target.mMaxHoursPerDayTextView = null;
    target.mHoursPerWeekLayout = null;
    target.mHoursPerWeekTextView = null;
    target.mMultipleShiftsPerDaySwitch = null;
  }
}
