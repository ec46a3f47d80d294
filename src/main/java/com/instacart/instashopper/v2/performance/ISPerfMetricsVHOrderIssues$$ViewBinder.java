/*
 * Connects each view field of the order issues holder to the view with the matching id in the card
 * layout, and clears every field on unbind so the holder drops its view references.
 * findRequiredView fails the bind when an id is absent. castView returns the view typed as the
 * field, so a layout view of the wrong kind also fails here.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHOrderIssues$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsVHOrderIssues> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_perfMetrics_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.is_perfMetrics_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    target.subTitleView = finder.castView(view, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    target.numericTitleView = finder.castView(view, R.id.is_perfMetrics_number, "field 'numericTitleView'");
    // The banner and icon are required here even though the holder's constructor hides them, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_btn, "field 'btnView'");
    target.btnView = finder.castView(view, R.id.is_perfMetrics_btn, "field 'btnView'");
    // The field is a support Space, so the layout's view with this id must be that widget for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.is_perfMetrics_btnOffset, "field 'btnOffsetView'");
    target.btnOffsetView = finder.castView(view, R.id.is_perfMetrics_btnOffset, "field 'btnOffsetView'");
    view = finder.findRequiredView(source, R.id.is_perfMetrics_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.is_perfMetrics_icon, "field 'iconView'");
    // This container receives one inflated row per order issue on each bind.
    view = finder.findRequiredView(source, R.id.is_perfMetrics_contentHolder, "field 'orderIssuesView'");
    target.orderIssuesView = finder.castView(view, R.id.is_perfMetrics_contentHolder, "field 'orderIssuesView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.subTitleView = null;
    target.numericTitleView = null;
    target.bannerView = null;
    target.btnView = null;
    target.btnOffsetView = null;
    target.iconView = null;
    target.orderIssuesView = null;
  }
}
