/*
 * Binds the fragment's swipe-refresh layout and recycler view fields from a view tree, and sets
 * both fields back to null on unbind. The quoted field names are passed to the finder for use in
 * its error message when a view is absent.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAvailabilityZoneFragment$$ViewBinder<T extends ISAvailabilityZoneFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so the casts
        // below never receive a missing view.
        view = finder.findRequiredView(source, R.id.fragment_schedule_availability_zone_swiperefreshlayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.fragment_schedule_availability_zone_swiperefreshlayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_schedule_availability_zone_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fragment_schedule_availability_zone_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields lets the target stop referencing views from a hierarchy that is
        // being torn down.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
