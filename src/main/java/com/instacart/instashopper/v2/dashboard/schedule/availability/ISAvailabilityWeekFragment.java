/*
 * Shows availability days in a vertical list and opens a day screen when a day is selected.
 * hookInControls binds the views and installs an ISAvailabilityAdapter. Schedule responses
 * arriving on the event bus stop both loading indicators and hand the days to the adapter. A
 * day-selection event pushes an ISAvailabilityDayFragment for that day's date, and onStart and
 * pull-to-refresh both call sendFetchAvailabilityRequest.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISDaySelectedEvent;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.network.ISFetchScheduleResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ISAvailabilityWeekFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.fragment_schedule_availability_swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.fragment_schedule_availability_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in hookInControls, so refreshDays depends on the view having been set up first.
     */
    private ISAvailabilityAdapter mAdapter;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_schedule_availability;
    }

    @Override protected void hookInControls(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.title_when_can_you_work);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ISAvailabilityAdapter(getInstaShopperApplication());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override public void onStart() {
        super.onStart();
        // Within this class, the progress dialog shown here is hidden only in
        // onFetchAvailabilityResponse.
        showProgressDialog();
        sendFetchAvailabilityRequest();
    }

    @Override public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override public void onRefresh() {
        sendFetchAvailabilityRequest();
    }

    @Subscribe
    public void onFetchAvailabilityResponse(ISFetchScheduleResponse response) {
        // Both indicators are cleared before the branch, so success and error alike stop the
        // spinner and the dialog.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();

        if (response.isSuccess()) {
            refreshDays(response.getData());
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onDaySelectedEvent(ISDaySelectedEvent e) {
        Bundle bundle = new Bundle();
        // The date goes in under the literal key "day_date", so any code reading it from the
        // bundle has to use the same text.
        bundle.putSerializable("day_date", e.getAvailabilityDay().getDate());

        ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilityDayFragment.class, bundle);
        getBaseActivity().pushFragment(builder);
    }

    private void sendFetchAvailabilityRequest() {

    }

    private void refreshDays(ISSchedule schedule) {
        List<ISScheduledAvailabilityDay> availabilityDays = schedule.getAvailability().getDays();
        // The result of ILT.isNotEmpty on the schedule's zones decides whether cells show zones;
        // the days list goes to the adapter as the schedule returns it.
        boolean displayZonesInCell = ILT.isNotEmpty(schedule.getZones());
        mAdapter.setAvailabilityDays(availabilityDays, displayZonesInCell);
    }
}
