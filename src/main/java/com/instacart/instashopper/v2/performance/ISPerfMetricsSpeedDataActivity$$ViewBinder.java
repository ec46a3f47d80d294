/*
 * Finds the activity's RecyclerView and ProgressBar by id in the given source and casts each into
 * the target's list and spinner fields; the quoted field name labels the error raised when a
 * required view is absent. Unbind clears both fields so the activity keeps no view references.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsSpeedDataActivity$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_list, "field 'list'");
    target.list = finder.castView(view, R.id.is_perfMetrics_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.is_perfMetrics_spinner, "field 'spinner'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.spinner = null;
  }
}
