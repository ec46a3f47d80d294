/*
 * ButterKnife binder for the checkout screen. bind looks up four required views by id and casts
 * each one into the matching field on the activity. unbind sets those fields back to null.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSCheckoutActivity$$ViewBinder<T extends ISPSCheckoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    // castView converts the found view to the field's declared type, AppBarLayout here.
    target.mAppBarLayout = finder.castView(view, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.is_postshopping_list, "field 'mCheckoutList'");
    target.mCheckoutList = finder.castView(view, R.id.is_postshopping_list, "field 'mCheckoutList'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  /**
   * Clears the view references so the target no longer holds onto the views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mAppBarLayout = null;
    target.mToolbarIcon = null;
    target.mCheckoutList = null;
    target.mToolbar = null;
  }
}
