/*
 * Looks up the four child views of ISTimerView by id and stores them in its fields, then clears
 * those fields on unbind. findRequiredView fails when an id is missing from the source, and
 * castView checks the type for the two TextView fields.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISTimerView$$ViewBinder<T extends ISTimerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The map link and the separator are plain View fields, so they need no cast.
    view = finder.findRequiredView(source, R.id.timer_map_textview, "field 'mMapTextView'");
    target.mMapTextView = view;
    view = finder.findRequiredView(source, R.id.timer_time_goal_textview, "field 'mGoalTextView'");
    target.mGoalTextView = finder.castView(view, R.id.timer_time_goal_textview, "field 'mGoalTextView'");
    view = finder.findRequiredView(source, R.id.timer_separator_view, "field 'mSeparatorView'");
    target.mSeparatorView = view;
    view = finder.findRequiredView(source, R.id.timer_elapsed_time_textview, "field 'mTimerTextView'");
    target.mTimerTextView = finder.castView(view, R.id.timer_elapsed_time_textview, "field 'mTimerTextView'");
  }

  @Override public void unbind(T target) {
    // After unbind the view no longer holds its children, and any later use of these fields sees
    // null.
    target.mMapTextView = null;
    target.mGoalTextView = null;
    target.mSeparatorView = null;
    target.mTimerTextView = null;
  }
}
