/*
 * Looks up the four views of the estimate header row by resource id through ButterKnife's finder,
 * casts each one to its field's declared type and stores it in the holder. Every lookup is
 * required, so a layout missing any of these ids makes bind fail with a message naming the field,
 * instead of leaving a null field for the holder to trip over later.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduledShiftAdapter$EstimateHeaderViewHolder$$ViewBinder<T extends ISScheduledShiftAdapter.EstimateHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_estimateHeader_dateRange, "field 'mDateRageTextView'");
    target.mDateRageTextView = finder.castView(view, R.id.is_estimateHeader_dateRange, "field 'mDateRageTextView'");
    view = finder.findRequiredView(source, R.id.is_estimateHeader_estimateRange, "field 'mEstimateTextView'");
    target.mEstimateTextView = finder.castView(view, R.id.is_estimateHeader_estimateRange, "field 'mEstimateTextView'");
    view = finder.findRequiredView(source, R.id.is_estimateHeader_subtitle, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = finder.castView(view, R.id.is_estimateHeader_subtitle, "field 'mSubtitleTextView'");
    view = finder.findRequiredView(source, R.id.is_estimateHeader_view, "field 'mViewButton'");
    target.mViewButton = finder.castView(view, R.id.is_estimateHeader_view, "field 'mViewButton'");
  }

  /**
   * Clears each field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mDateRageTextView = null;
    target.mEstimateTextView = null;
    target.mSubtitleTextView = null;
    target.mViewButton = null;
  }
}
