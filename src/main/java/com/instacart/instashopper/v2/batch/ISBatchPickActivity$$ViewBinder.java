/*
 * Binds the batch pick screen's views to the activity's fields. bind looks up six views by id in
 * the given source, casts each one to its field's type and assigns it. unbind nulls those same six
 * fields. Every lookup uses findRequiredView, so a missing id makes bind fail at once instead of
 * leaving a null field.
 */
package com.instacart.instashopper.v2.batch;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISBatchToolbar;

public class ISBatchPickActivity$$ViewBinder<T extends ISBatchPickActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The descriptive strings such as "field 'mTabLayout'" are only used to name the field in the
   * error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.batch_pick_tablayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.batch_pick_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.is_batchPick_smartSortText, "field 'mSmartSortText'");
    target.mSmartSortText = (TextView) finder.castView(view, R.id.is_batchPick_smartSortText, "field 'mSmartSortText'");
    view = finder.findRequiredView(source, R.id.batch_pick_refreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.batch_pick_refreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.batch_pick_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.batch_pick_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.batch_pick_go_to_next_step_button, "field 'mGoToNextStepButton'");
    target.mGoToNextStepButton = (Button) finder.castView(view, R.id.batch_pick_go_to_next_step_button, "field 'mGoToNextStepButton'");
    // The is_toolbar view is cast to the custom ISBatchToolbar, so the layout must use that class
    // for this id.
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (ISBatchToolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  /**
   * Clears exactly the fields bind set; after this, any activity code that touches them sees null.
   */
  @Override public void unbind(final T target) {
    target.mTabLayout = null;
    target.mSmartSortText = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.mGoToNextStepButton = null;
    target.mToolbar = null;
  }
}
