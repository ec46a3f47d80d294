/*
 * Fills the five view fields of ISBatchLocationCheckActivity from its inflated layout when
 * ButterKnife.bind runs, and clears them again on unbind. Each field is found by id in the source
 * and then cast to the field's declared type. The quoted field name only feeds the error raised
 * when a required view is absent.
 */
package com.instacart.instashopper.v2.batch;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * See {@link ISBatchLocationCheckActivity}.
 */
public class ISBatchLocationCheckActivity$$ViewBinder<T extends ISBatchLocationCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.is_locationcheck_label, "field 'labelText'");
        target.labelText = finder.castView(view, R.id.is_locationcheck_label, "field 'labelText'");
        view = finder.findRequiredView(source, R.id.is_locationcheck_storeaddress, "field 'storeAddressText'");
        target.storeAddressText = finder.castView(view, R.id.is_locationcheck_storeaddress, "field 'storeAddressText'");
        view = finder.findRequiredView(source, R.id.is_locationcheck_primarybutton, "field 'primaryButton'");
        target.primaryButton = finder.castView(view, R.id.is_locationcheck_primarybutton, "field 'primaryButton'");
        view = finder.findRequiredView(source, R.id.is_locationcheck_secondarybutton, "field 'secondaryButton'");
        target.secondaryButton = finder.castView(view, R.id.is_locationcheck_secondarybutton, "field 'secondaryButton'");
        view = finder.findRequiredView(source, R.id.is_locationcheck_mapContainer, "field 'mapContainer'");
        target.mapContainer = finder.castView(view, R.id.is_locationcheck_mapContainer, "field 'mapContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released once the target is unbound. Because
        // the Kotlin fields are lateinit, reading any of them after this throws rather than
        // returning null.
        target.labelText = null;
        target.storeAddressText = null;
        target.primaryButton = null;
        target.secondaryButton = null;
        target.mapContainer = null;
    }
}
