/*
 * Looks up the four views that ISPSDeliveryListActivity uses in a layout source, stores them in
 * the activity's fields, and clears those fields again on unbind. Each lookup is required, so a
 * missing id makes bind fail instead of leaving a field unset. The cast step names the field in
 * its error text.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSDeliveryListActivity$$ViewBinder<T extends ISPSDeliveryListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each view is found and then cast before the
        // next id is read.
        View view;
        view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'toolbarIcon'");
        target.toolbarIcon = (ImageView) finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'toolbarIcon'");
        view = finder.findRequiredView(source, R.id.is_deliveryList_list, "field 'deliveryList'");
        target.deliveryList = (RecyclerView) finder.castView(view, R.id.is_deliveryList_list, "field 'deliveryList'");
        view = finder.findRequiredView(source, R.id.is_toolbar, "field 'toolbar'");
        target.toolbar = (ISToolbar) finder.castView(view, R.id.is_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.is_snackbar_container, "field 'snackbar'");
        target.snackbar = (LinearLayout) finder.castView(view, R.id.is_snackbar_container, "field 'snackbar'");
    }

    @Override
    public void unbind(T target) {
        // Drops all four view references so the activity no longer holds them after unbind.
        target.toolbarIcon = null;
        target.deliveryList = null;
        target.toolbar = null;
        target.snackbar = null;
    }
}
