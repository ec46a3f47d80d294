/*
 * Copies the day fragment's three views out of the inflated layout into its bound fields, and
 * later clears them. bind looks up each id with findRequiredView and then casts the view with
 * castView to the field's type. The quoted field name labels the error raised when a view is
 * missing or has the wrong type.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAvailabilityDayFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_day_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_schedule_availability_day_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_day_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fragment_schedule_availability_day_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_day_zone_textview, "field 'mZoneTextView'");
    target.mZoneTextView = finder.castView(view, R.id.fragment_schedule_availability_day_zone_textview, "field 'mZoneTextView'");
  }

  /**
   * Nulls each bound field so the fragment keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mZoneTextView = null;
  }
}
