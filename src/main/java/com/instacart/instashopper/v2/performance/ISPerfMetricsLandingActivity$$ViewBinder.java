/*
 * Binds the list and progress-bar views of an ISPerfMetricsLandingActivity by id, and clears them
 * on unbind.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsLandingActivity$$ViewBinder<T extends ISPerfMetricsLandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the "field 'list'" text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.is_perfMetrics_list, "field 'list'");
    target.list = finder.castView(view, R.id.is_perfMetrics_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.is_perfMetrics_spinner, "field 'spinner'");
  }

  /**
   * Nulling both fields drops the activity's view references.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.spinner = null;
  }
}
