/*
 * Looks up the four views of ISItemMapActivity's layout by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind.
 */
package com.instacart.instashopper.v2.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemView;
import com.instacart.instashopper.v2.view.ISStoreMapView;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISItemMapActivity$$ViewBinder<T extends ISItemMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field description, when the id is absent from the
        // view hierarchy, so each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
        // castView converts the view to the field's type and reports the same description if the
        // view is of another type.
        target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.item_map_store_mapview, "field 'mStoreMapView'");
        target.mStoreMapView = finder.castView(view, R.id.item_map_store_mapview, "field 'mStoreMapView'");
        view = finder.findRequiredView(source, R.id.item_map_itemview, "field 'mItemView'");
        target.mItemView = finder.castView(view, R.id.item_map_itemview, "field 'mItemView'");
        view = finder.findRequiredView(source, R.id.tvHeader, "field 'mSectionTextView'");
        target.mSectionTextView = finder.castView(view, R.id.tvHeader, "field 'mSectionTextView'");
    }

    /**
     * Clearing the fields drops the activity's references to its views once binding is undone.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mStoreMapView = null;
        target.mItemView = null;
        target.mSectionTextView = null;
    }
}
