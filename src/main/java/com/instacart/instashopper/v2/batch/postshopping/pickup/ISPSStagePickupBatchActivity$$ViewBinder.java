/*
 * Binds the toolbar icon, the delivery list and the toolbar of ISPSStagePickupBatchActivity from
 * its layout by id, casting each to its field type. unbind clears those three fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSStagePickupBatchActivity$$ViewBinder<T extends ISPSStagePickupBatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, and a view of another
    // type makes castView fail. The layout must therefore carry all three ids, each with the
    // matching view type.
    view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = (ImageView) finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.is_stagePickupBatch_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.is_stagePickupBatch_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (ISToolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(final T target) {
    target.mToolbarIcon = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
