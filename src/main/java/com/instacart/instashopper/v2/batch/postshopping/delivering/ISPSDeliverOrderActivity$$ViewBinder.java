/*
 * Looks up five views in the activity's layout by id, casts each to its field's type and stores it
 * in that field of the target activity. bind and unbind set and clear the same five fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISSwipeButton;

public class ISPSDeliverOrderActivity$$ViewBinder<T extends com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout;
    // castView does the same if the view has a different type.
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_deliverOrder_completeButton, "field 'mCompleteSwipeButton'");
    target.mCompleteSwipeButton = (ISSwipeButton) finder.castView(view, R.id.is_deliverOrder_completeButton, "field 'mCompleteSwipeButton'");
    view = finder.findRequiredView(source, R.id.is_deliverOrder_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.is_deliverOrder_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.is_deliverOrder_alcoholButton, "field 'mAlcoholButton'");
    target.mAlcoholButton = (Button) finder.castView(view, R.id.is_deliverOrder_alcoholButton, "field 'mAlcoholButton'");
    view = finder.findRequiredView(source, R.id.is_snackbar_container, "field 'mSnackbar'");
    target.mSnackbar = (LinearLayout) finder.castView(view, R.id.is_snackbar_container, "field 'mSnackbar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the view hierarchy be released once the target no longer uses
    // it.
    target.mToolbar = null;
    target.mCompleteSwipeButton = null;
    target.mRecyclerView = null;
    target.mAlcoholButton = null;
    target.mSnackbar = null;
  }
}
