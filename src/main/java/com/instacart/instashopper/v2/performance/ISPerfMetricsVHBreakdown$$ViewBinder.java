/*
 * ButterKnife binder for ISPerfMetricsVHBreakdown: bind looks up five required views in the source
 * by id and casts each into its matching field, while unbind nulls the same five fields so the
 * holder no longer references those views.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHBreakdown$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsVHBreakdown> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when its id is absent from the inflated layout, and the quoted
   * field name appears in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.is_perfMetrics_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    target.subTitleView = finder.castView(view, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    target.numericTitleView = finder.castView(view, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_lineItems, "field 'lineItemsView'");
    target.lineItemsView = finder.castView(view, R.id.is_perfMetrics_lineItems, "field 'lineItemsView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_btn, "field 'btnView'");
    target.btnView = finder.castView(view, R.id.is_perfMetrics_btn, "field 'btnView'");
  }

  /**
   * Must clear exactly the fields that bind sets; any field added to bind should also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.subTitleView = null;
    target.numericTitleView = null;
    target.lineItemsView = null;
    target.btnView = null;
  }
}
