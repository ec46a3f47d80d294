/*
 * Binds the feature flag ListView to mFeatureFlagsList on bind and clears the field on unbind.
 */
package com.instacart.instashopper.v2.help;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISFeatureFlagsActivity$$ViewBinder<T extends ISFeatureFlagsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and it names the field
        // in the message.
        view = finder.findRequiredView(source, R.id.is_featureflags_list, "field 'mFeatureFlagsList'");
        target.mFeatureFlagsList = finder.castView(view, R.id.is_featureflags_list, "field 'mFeatureFlagsList'");
    }

    @Override
    public void unbind(final T target) {
        target.mFeatureFlagsList = null;
    }
}
