/*
 * Shows a pull-to-refresh list of past shifts, backed by ISPastShiftAdapter. onStart sends the
 * previous-shifts request through the API service, and each swipe sends it again.
 * onISFetchShiftsResponse stops the refresh spinner and passes a failed response to handleError.
 * mRefreshLayout and mAdapter are set in hookInControls and used by the later callbacks.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.network.ISFetchShiftsResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.squareup.otto.Subscribe;

public class ISPastShiftFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    private SwipeRefreshLayout mRefreshLayout;
    private ISPastShiftAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        // Reuses the pickup shift week layout, so the swipe layout and recycler view are found by
        // that layout's ids.
        return R.layout.fragment_pickup_shift_week;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState)
    {
        getActivity().setTitle(R.string.title_past_shifts);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_pickup_shift_week_swiperefreshlayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_pickup_shift_week_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical linear manager lays the header and shift rows out as a single scrolling
        // column.
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new ISPastShiftAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Send off the request to fetch previous shifts from the server.
        sendFetchPreviousShiftsRequest();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The swipe layout is reset on every pause, whether or not a request is still in flight.
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onRefresh() {
        sendFetchPreviousShiftsRequest();
    }

    @Subscribe
    public void onISFetchShiftsResponse(ISFetchShiftsResponse response)
    {
        // The spinner is stopped for every response, success or failure, before any error is
        // handled.
        mRefreshLayout.setRefreshing(false);
        if (!response.isSuccess())
        {
            handleError(response);
        }
    }

    private void sendFetchPreviousShiftsRequest()
    {
        // onStart and onRefresh both go through this one method, so a swipe repeats exactly the
        // request sent at start.
        getApiService().createFetchPreviousShiftsRequest().execute();
    }
}
