/*
 * Looks up the recycler view and toolbar in the activity's content, assigns them to its fields,
 * and nulls both on unbind. findRequiredView fails if either id is missing from the layout.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSMissingBagsActivity$$ViewBinder<T extends ISPSMissingBagsActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_missingBags_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.is_missingBags_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
