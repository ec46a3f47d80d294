/*
 * Links the week fragment's refresh layout and recycler view to the views with matching ids when
 * bound, and nulls both fields on unbind. Each lookup is required, so a missing id makes binding
 * fail with an error naming the quoted field.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPickupShiftWeekFragment$$ViewBinder<T extends ISPickupShiftWeekFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pickup_shift_week_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fragment_pickup_shift_week_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_pickup_shift_week_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_pickup_shift_week_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
