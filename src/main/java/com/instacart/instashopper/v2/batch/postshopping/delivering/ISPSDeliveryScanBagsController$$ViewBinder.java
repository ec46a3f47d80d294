/*
 * Attaches the progress view and recycler view from the controller's layout to its fields by
 * resource id, and clears them again on unbind.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISBagScanProgressView;

/**
 * Code gen by ButterKnife. Do not modify this file!
 */
public class ISPSDeliveryScanBagsController$$ViewBinder<T extends ISPSDeliveryScanBagsController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.is_deliveryScanBags_progressview, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.is_deliveryScanBags_progressview, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.is_deliveryScanBags_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.is_deliveryScanBags_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the controller's references to the views.
    target.mProgressView = null;
    target.mRecyclerView = null;
  }
}
