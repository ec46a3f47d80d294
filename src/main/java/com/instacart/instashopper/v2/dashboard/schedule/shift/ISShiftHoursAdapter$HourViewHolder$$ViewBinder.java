/*
 * Fills an hour row holder's checked text view and already-scheduled label from their ids in the
 * row layout, and nulls both on unbind. Both lookups are required, so a layout lacking either id
 * stops binding with an error naming the quoted field.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISShiftHoursAdapter$HourViewHolder$$ViewBinder<T extends ISShiftHoursAdapter.HourViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_shift_hour_row_already_scheduled_textview, "field 'mAlreadyScheduledTextView'");
    target.mAlreadyScheduledTextView = finder.castView(view, R.id.list_shift_hour_row_already_scheduled_textview, "field 'mAlreadyScheduledTextView'");
    view = finder.findRequiredView(source, R.id.list_shift_hour_row_checkedtextview, "field 'mCheckedTextView'");
    target.mCheckedTextView = finder.castView(view, R.id.list_shift_hour_row_checkedtextview, "field 'mCheckedTextView'");
  }

  @Override public void unbind(T target) {
    target.mAlreadyScheduledTextView = null;
    target.mCheckedTextView = null;
  }
}
