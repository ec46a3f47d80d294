/*
 * Connects the activity's list and spinner fields to the views in the inflated layout. bind looks
 * up each required view by id, casts it to the field's type and assigns it. unbind clears both
 * fields. The quoted field names are used in the failure messages when a view is missing or has
 * the wrong type.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsFeedbackDetailActivity$$ViewBinder<T extends ISPerfMetricsFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // inject RecyclerView list
        view = (View)finder.findRequiredView(source, R.id.is_perfMetrics_list, "field 'list'");
        target.list = (RecyclerView) finder.castView(view, R.id.is_perfMetrics_list, "field 'list'");

        // inject ProgressBar spinner
        view = (View)finder.findRequiredView(source, R.id.is_perfMetrics_spinner, "field 'spinner'");
        target.spinner = (ProgressBar) finder.castView(view, R.id.is_perfMetrics_spinner, "field 'spinner'");

    }

    @Override
    public void unbind(T target) {
        target.list = null;
        target.spinner = null;
    }

}
