/*
 * Copies the swipe-refresh layout and the recycler view of an inflated availability-week layout
 * into an ISAvailabilityWeekFragment, and nulls them again on unbind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

@SuppressWarnings("unchecked")
public class ISAvailabilityWeekFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityWeekFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, so a layout lacking either fails here with the field named; each view
   * is cast to the type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fragment_schedule_availability_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_schedule_availability_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_schedule_availability_recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Clears the same two fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
