/*
 * Fills the view holder's header TextView and container LinearLayout by looking up their ids in
 * the inflated item view and casting to the field types. Each lookup is required, so a layout
 * without either id fails at bind time instead of leaving a null field. Unbind nulls both fields.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsSpeedDataAdapter$ISPerfMetricsSpeedDataVH$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_speedDetail_header, "field 'speedDetailHeader'");
    target.speedDetailHeader = finder.castView(view, R.id.is_perfMetrics_speedDetail_header, "field 'speedDetailHeader'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_speedDetail_container, "field 'speedDetailContainer'");
    target.speedDetailContainer = finder.castView(view, R.id.is_perfMetrics_speedDetail_container, "field 'speedDetailContainer'");
  }

  @Override
  public void unbind(T target) {
    target.speedDetailHeader = null;
    target.speedDetailContainer = null;
  }
}
