/*
 * Fills ISBagCheckGridCell's three view fields from its layout and clears them on unbind.
 * findRequiredView fails with the quoted field name if an id is missing. castView types the two
 * text views, and bagFrame is kept as a plain View.
 */
package com.instacart.instashopper.v2.delivery;

import android.view.View;

import butterknife.ButterKnife;

// ButterKnife looks this binder up by its generated name.
public class ISBagCheckGridCell$$ViewBinder<T extends ISBagCheckGridCell> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.instacart.instashopper.v2.R.id.is_bagCheck_bag, "field 'bagTextView'");
        target.bagTextView = finder.castView(view, com.instacart.instashopper.v2.R.id.is_bagCheck_bag, "field 'bagTextView'");
        view = finder.findRequiredView(source, com.instacart.instashopper.v2.R.id.is_bagCheck_badge, "field 'badgeTextView'");
        target.badgeTextView = finder.castView(view, com.instacart.instashopper.v2.R.id.is_bagCheck_badge, "field 'badgeTextView'");
        view = finder.findRequiredView(source, com.instacart.instashopper.v2.R.id.is_bagCheck_frame, "field 'bagFrame'");
        target.bagFrame = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references once the cell is unbound.
        target.bagTextView = null;
        target.badgeTextView = null;
        target.bagFrame = null;
    }
}
