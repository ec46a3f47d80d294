/*
 * Binds the header row's title and subtitle by resource id, casting each to TextView, and unbind
 * clears both. Both views are required, so a layout without either id fails at bind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduledShiftAdapter$HeaderViewHolder$$ViewBinder<T extends ISScheduledShiftAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_header_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.list_scheduled_shift_header_title_textview, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.list_scheduled_shift_header_subtitle_textview, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = finder.castView(view, R.id.list_scheduled_shift_header_subtitle_textview, "field 'mSubtitleTextView'");
  }

  /**
   * Drops both references so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
  }
}
