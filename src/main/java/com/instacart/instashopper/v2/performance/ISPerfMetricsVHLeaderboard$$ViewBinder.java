/*
 * Connects the leaderboard holder's title and description fields to the views with matching ids in
 * its layout, and clears both on unbind. findRequiredView fails the bind when either id is absent.
 * castView returns the view typed as the field, so a view of the wrong kind also fails.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHLeaderboard$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsVHLeaderboard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.is_perfMetrics_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.is_perfMetrics_description, "field 'descriptionView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.descriptionView = null;
  }
}
