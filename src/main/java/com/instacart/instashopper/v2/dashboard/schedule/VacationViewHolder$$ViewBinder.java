/*
 * Fills a VacationViewHolder's view fields from its row layout and clears them again: bind looks
 * up the day text view and the vacation layout by resource id, and unbind drops both references.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A {@code ButterKnife.ViewBinder} for {@code com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder}.
 */
public class VacationViewHolder$$ViewBinder<T extends VacationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error quoting the field description if the id is absent, so a
    // layout missing these views fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.list_scheduled_on_vacation_row_day_textview, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.list_scheduled_on_vacation_row_day_textview, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.list_scheduled_on_vacation_row_on_vacation_layout, "field 'mOnVacationLayout'");
    target.mOnVacationLayout = view;
  }

  @Override
  public void unbind(final T target) {
    target.mDayTextView = null;
    target.mOnVacationLayout = null;
  }
}
