/*
 * Binds the seven views of a streak metrics row into an ISPerfMetricsVHStreak and clears them
 * again, acting as the ButterKnife binder for that holder. bind resolves each field in turn.
 * findRequiredView looks the id up under the source, and castView casts the result to the field's
 * declared type. The quoted field name is used in the error raised when a view is missing or has
 * the wrong type. unbind sets every bound field back to null so the holder keeps no references to
 * its views.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHStreak$$ViewBinder<T extends ISPerfMetricsVHStreak> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each id here matches the @Bind annotation on the
        // same field of the holder, so renaming a field or an id means changing both places.
        View view;
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_title, "field 'titleView'");
        target.titleView = (TextView) finder.castView(view, R.id.is_perfMetrics_title, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
        target.subTitleView = (TextView) finder.castView(view, R.id.is_perfMetrics_subTitle, "field 'subTitleView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_number, "field 'numericTitleView'");
        target.numericTitleView = (TextView) finder.castView(view, R.id.is_perfMetrics_number, "field 'numericTitleView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
        target.bannerView = (ImageView) finder.castView(view, R.id.is_perfMetrics_imgBanner, "field 'bannerView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_btn, "field 'btnView'");
        target.btnView = (Button) finder.castView(view, R.id.is_perfMetrics_btn, "field 'btnView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_icon, "field 'iconView'");
        target.iconView = (ImageView) finder.castView(view, R.id.is_perfMetrics_icon, "field 'iconView'");
        view = (View) finder.findRequiredView(source, R.id.is_perfMetrics_contentHolder, "field 'streakContentHolder'");
        target.streakContentHolder = (LinearLayout) finder.castView(view, R.id.is_perfMetrics_contentHolder, "field 'streakContentHolder'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.subTitleView = null;
        target.numericTitleView = null;
        target.bannerView = null;
        target.btnView = null;
        target.iconView = null;
        target.streakContentHolder = null;
    }
}
