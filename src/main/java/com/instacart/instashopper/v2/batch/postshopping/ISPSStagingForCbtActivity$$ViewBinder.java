/*
 * Binds the activity's layout views to its fields and wires its two action buttons to their click
 * handlers. bind must run after the content view is set; unbind clears the view references again.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSStagingForCbtActivity$$ViewBinder<T extends com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every one of these seven views must exist in the layout.
    view = finder.findRequiredView(source, R.id.is_checkout_cbtCard, "field 'mCbtCard'");
    target.mCbtCard = finder.castView(view, R.id.is_checkout_cbtCard, "field 'mCbtCard'");
    view = finder.findRequiredView(source, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.is_collapsing_appBar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    target.mToolbarIcon = finder.castView(view, R.id.is_collapsing_toolbarIcon, "field 'mToolbarIcon'");
    view = finder.findRequiredView(source, R.id.is_postShopping_cardActionPrimary, "field 'mPrimaryBtn' and method 'onPrimaryBtnClicked'");
    target.mPrimaryBtn = finder.castView(view, R.id.is_postShopping_cardActionPrimary, "field 'mPrimaryBtn'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which keeps a double tap from starting the next-screen flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.is_postShopping_cardActionSecondary, "field 'mSecondaryBtn' and method 'onSecondaryBtnClicked'");
    target.mSecondaryBtn = finder.castView(view, R.id.is_postShopping_cardActionSecondary, "field 'mSecondaryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.is_snackbar_container, "field 'mSnackbar'");
    target.mSnackbar = finder.castView(view, R.id.is_snackbar_container, "field 'mSnackbar'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mCbtCard = null;
    target.mAppBarLayout = null;
    target.mToolbarIcon = null;
    target.mPrimaryBtn = null;
    target.mSecondaryBtn = null;
    target.mSnackbar = null;
    target.mToolbar = null;
  }
}
