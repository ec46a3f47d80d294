/*
 * Connects the drawer header holder's fields to views in its layout. `bind` asks the ButterKnife
 * finder for each required id in `source`, so a layout missing any of these ids fails here rather
 * than later. `unbind` clears all six fields, so the holder no longer keeps references to the
 * views.
 */
package com.instacart.instashopper.v2.batch.drawer;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISDrawerHeaderHolder$$ViewBinder<T extends ISDrawerHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // `logoArea` and `statusArea` are declared as plain `View`, so the found view is assigned
        // directly with no cast.
        View view = finder.findRequiredView(source, R.id.logoArea, "field 'logoArea'");
        target.logoArea = view;
        view = finder.findRequiredView(source, R.id.statusArea, "field 'statusArea'");
        target.statusArea = view;
        view = finder.findRequiredView(source, R.id.btnTransition, "field 'transitionBackButton'");
        // `castView` converts the found view to the field's declared type, such as `Button` for
        // `transitionBackButton`.
        target.transitionBackButton = finder.castView(view, R.id.btnTransition, "field 'transitionBackButton'");
        view = finder.findRequiredView(source, R.id.tvWarehouse, "field 'warehouseTextView'");
        target.warehouseTextView = finder.castView(view, R.id.tvWarehouse, "field 'warehouseTextView'");
        view = finder.findRequiredView(source, R.id.tvState, "field 'stateTextView'");
        target.stateTextView = finder.castView(view, R.id.tvState, "field 'stateTextView'");
        view = finder.findRequiredView(source, R.id.tvCustomer, "field 'customerTextView'");
        target.customerTextView = finder.castView(view, R.id.tvCustomer, "field 'customerTextView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls every field set in `bind`; this clears the references even though the
        // Kotlin side declares them as non-null `lateinit`.
        target.logoArea = null;
        target.statusArea = null;
        target.transitionBackButton = null;
        target.warehouseTextView = null;
        target.stateTextView = null;
        target.customerTextView = null;
    }
}
