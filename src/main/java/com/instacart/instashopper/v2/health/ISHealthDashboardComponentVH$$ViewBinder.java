/*
 * Binds three required views found in the source by ID onto the target's fields, casting each to
 * the field's type. Unbind nulls the same three fields so the target holds no views afterwards.
 */
package com.instacart.instashopper.v2.health;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISHealthDashboardComponentVH$$ViewBinder<T extends ISHealthDashboardComponentVH>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name labels the error raised when a required view is absent.
        view = finder.findRequiredView(source, R.id.statusCheck_component_txt, "field 'statusCheckInfo'");
        target.statusCheckInfo = finder.castView(view, R.id.statusCheck_component_txt, "field 'statusCheckInfo'");

        view = finder.findRequiredView(source, R.id.statusCheck_component_container, "field 'statusCheckContainer'");
        target.statusCheckContainer = finder.castView(view, R.id.statusCheck_component_container, "field 'statusCheckContainer'");

        // The view with the statusCheck_component_info ID is stored in statusCheckImg.
        view = finder.findRequiredView(source, R.id.statusCheck_component_info, "field 'statusCheckImg'");
        target.statusCheckImg = finder.castView(view, R.id.statusCheck_component_info, "field 'statusCheckImg'");
    }

    @Override
    public void unbind(T target) {
        target.statusCheckInfo = null;
        target.statusCheckContainer = null;
        target.statusCheckImg = null;
    }
}
