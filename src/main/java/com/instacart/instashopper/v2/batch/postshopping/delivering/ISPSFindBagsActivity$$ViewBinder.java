/*
 * Looks up the seven views that ISPSFindBagsActivity needs by resource id and assigns them to its
 * fields. unbind clears the same seven fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSFindBagsActivity$$ViewBinder<T extends ISPSFindBagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so each id here must exist in the inflated view tree. castView fails the same way if
    // the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = (ImageView) finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = (View) finder.findRequiredView(source, R.id.is_findBags_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.is_findBags_recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (ISToolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.is_findBags_button, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, R.id.is_findBags_button, "field 'mButton'");
    view = (View) finder.findRequiredView(source, R.id.is_findBagsAppBar_button, "field 'mStagingAreaButton'");
    target.mStagingAreaButton = (Button) finder.castView(view, R.id.is_findBagsAppBar_button, "field 'mStagingAreaButton'");
    view = (View) finder.findRequiredView(source, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.is_findBagsAppBar_buttonLayout, "field 'mStagingAreaLayout'");
    // The staging-area container is kept as a plain View, so no cast is needed.
    target.mStagingAreaLayout = view;
  }

  /**
   * Nulls every bound field. After this call the target must not touch its views until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mToolbarIcon = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mButton = null;
    target.mStagingAreaButton = null;
    target.mAppBarLayout = null;
    target.mStagingAreaLayout = null;
  }
}
