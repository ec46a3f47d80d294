/*
 * Connects the four view fields of ISPSCustomerSamplesActivity to views in the inflated layout by
 * resource id, and clears them again on unbind.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSCustomerSamplesActivity$$ViewBinder<T extends ISPSCustomerSamplesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. The quoted field name
   * goes into the error raised when the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_postshopping_list, "field 'mCustomerSamplesList'");
    target.mCustomerSamplesList = finder.castView(view, R.id.is_postshopping_list, "field 'mCustomerSamplesList'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
  }

  /**
   * Drops the view references so the target no longer holds the layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCustomerSamplesList = null;
    target.mToolbar = null;
    target.mToolbarIcon = null;
    target.mAppBarLayout = null;
  }
}
