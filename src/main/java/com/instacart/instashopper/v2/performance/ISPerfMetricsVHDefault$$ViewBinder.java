/*
 * ButterKnife binder for ISPerfMetricsVHDefault: bind finds seven required views by id in the
 * source and casts each into its field, including the banner, icon and button-offset views, and
 * unbind sets those same seven fields back to null.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHDefault$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsVHDefault> implements ButterKnife.ViewBinder<T> {
  /**
   * Both the card and the aside layout chosen in ISPerfMetricsVHDefault.create must contain every
   * id below, since each lookup is required and fails when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.is_perfMetrics_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    target.subTitleView = finder.castView(view, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    target.numericTitleView = finder.castView(view, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_btn, "field 'btnView'");
    target.btnView = finder.castView(view, R.id.is_perfMetrics_btn, "field 'btnView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_btnOffset, "field 'btnOffsetView'");
    target.btnOffsetView = finder.castView(view, R.id.is_perfMetrics_btnOffset, "field 'btnOffsetView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.is_perfMetrics_icon, "field 'iconView'");
  }

  /**
   * Clears every field that bind assigned so the holder stops referencing the views after
   * unbinding; keep this list in step with bind.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.subTitleView = null;
    target.numericTitleView = null;
    target.bannerView = null;
    target.btnView = null;
    target.btnOffsetView = null;
    target.iconView = null;
  }
}
