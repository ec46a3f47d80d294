/*
 * Links a day row holder's date text and separator to their ids in the row layout, and nulls both
 * on unbind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPickupShiftWeekFragment$DayViewHolder$$ViewBinder<T extends ISPickupShiftWeekFragment.DayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_pickup_shift_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_pickup_shift_day_textview, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.list_pickup_shift_day_separator, "field 'mSeparator'");
    // The separator field is a plain View, so the found view is stored without the cast step.
    target.mSeparator = view;
  }

  @Override public void unbind(T target) {
    target.mDayTextView = null;
    target.mSeparator = null;
  }
}
