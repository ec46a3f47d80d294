/*
 * Looks up the nine footer views by resource id and stores each one in the matching
 * FooterViewHolder field; unbind clears them all. Every lookup is required, so a missing id fails
 * bind with a message naming the field. Only mPastShiftsTextView goes through castView, because it
 * is the only field declared as TextView. The other fields are plain View fields and take the
 * found view as it is.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduledShiftAdapter$FooterViewHolder$$ViewBinder<T extends ISScheduledShiftAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_pickup_shifts_textview, "field 'mPickupShiftsTextView'");
    // No cast is needed because the field is declared as View; the holder only attaches a click
    // listener to it.
    target.mPickupShiftsTextView = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_past_shifts_textview, "field 'mPastShiftsTextView'");
    target.mPastShiftsTextView = finder.castView(view, R.id.list_schedule_footer_past_shifts_textview, "field 'mPastShiftsTextView'");
    view = finder.findRequiredView(source, R.id.list_schedule_footer_set_vacation_textview, "field 'mVacationTextView'");
    target.mVacationTextView = view;
    // The containers are bound apart from their text views because the holder sets visibility on
    // the containers and puts click listeners on the text views.
    view = finder.findRequiredView(source, R.id.list_schedule_footer_schedule_preferences_container, "field 'mPreferencesContainer'");
    target.mPreferencesContainer = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_help_container, "field 'mHelpContainer'");
    target.mHelpContainer = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_schedule_preferences_textview, "field 'mPreferencesTextView'");
    target.mPreferencesTextView = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_scheduling_tier_learn_more_container, "field 'mSchedulingTierInfoContainer'");
    target.mSchedulingTierInfoContainer = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_scheduling_tier_learn_more_textview, "field 'mSchedulingTierInfoTextView'");
    target.mSchedulingTierInfoTextView = view;
    view = finder.findRequiredView(source, R.id.list_schedule_footer_schedule_help_textview, "field 'mHelpTextView'");
    target.mHelpTextView = view;
  }

  /**
   * Nulls the same nine fields that bind set, dropping the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.mPickupShiftsTextView = null;
    target.mPastShiftsTextView = null;
    target.mVacationTextView = null;
    target.mPreferencesContainer = null;
    target.mHelpContainer = null;
    target.mPreferencesTextView = null;
    target.mSchedulingTierInfoContainer = null;
    target.mSchedulingTierInfoTextView = null;
    target.mHelpTextView = null;
  }
}
