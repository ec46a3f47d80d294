/*
 * Binds the activity's five view fields to views found by id in a layout source, and clears them
 * again on unbind. bind uses findRequiredView, so a missing id fails with a message that names the
 * field instead of leaving the field null. castView then converts each view to the field's
 * declared type. unbind sets the same five fields back to null, so the activity no longer holds
 * the views.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSBagCheckActivity$$ViewBinder<T extends ISPSBagCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description shown in the failure message when the id is absent
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.is_postshopping_list, "field 'mBagCheckList'");
    target.mBagCheckList = finder.castView(view, R.id.is_postshopping_list, "field 'mBagCheckList'");
    view = finder.findRequiredView(source, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.is_snackbar_container, "field 'mSnackbar'");
    target.mSnackbar = finder.castView(view, R.id.is_snackbar_container, "field 'mSnackbar'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mBagCheckList = null;
    target.mAppBarLayout = null;
    target.mToolbarIcon = null;
    target.mSnackbar = null;
    target.mToolbar = null;
  }
}
