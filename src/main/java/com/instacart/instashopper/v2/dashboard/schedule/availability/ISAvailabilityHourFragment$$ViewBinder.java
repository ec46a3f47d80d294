/*
 * Copies the hour fragment's refresh layout and list view out of the inflated layout into its
 * bound fields. findRequiredView or castView fails, using the quoted field name, when a view is
 * missing or has the wrong type. unbind sets both fields back to null.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAvailabilityHourFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fragment_schedule_availability_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_schedule_availability_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
