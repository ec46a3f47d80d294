/*
 * Links the hours list header's title text view to its id when a header holder is created, and
 * clears it on unbind. The lookup is required, so a missing id fails with the quoted field name.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISShiftHoursAdapter$HeaderViewHolder$$ViewBinder<T extends ISShiftHoursAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_shift_hour_header_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.list_shift_hour_header_textview, "field 'mTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.mTitleTextView = null;
  }
}
