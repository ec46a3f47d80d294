/*
 * Connects ISScheduleFragment's tab layout, swipe-refresh layout and view pager fields to views in
 * the inflated layout. bind looks up each view by resource id as a required view and casts it to
 * the field's type; unbind sets all three fields back to null.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISScheduleFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and goes into the error raised when a required view
    // is missing.
    view = finder.findRequiredView(source, R.id.fragment_schedule_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.fragment_schedule_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fragment_schedule_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_schedule_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
  }
}
