/*
 * Shows the zones offered on one scheduled day, lets the user choose which ones to be available
 * in, and saves that choice. The day arrives as a serializable argument and is read in
 * hookInControls. Its zone list is shared state: zone toggle events from the bus add to it or
 * remove from it, and the save action sends it to the server. Fetch and save responses come back
 * through bus subscriber methods. Before the save request goes out, the chosen zones are handed to
 * the target fragment, and a successful save then pops this fragment off the back stack.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISZoneToggledEvent;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilitiesForDay;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.network.ISFetchAvailabilitiesForDayResponse;
import com.instacart.instashopper.v2.network.ISSaveAvailabilitiesForDayResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ISAvailabilityZoneFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.fragment_schedule_availability_zone_swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.fragment_schedule_availability_zone_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Argument key under which callers must put the ISScheduledAvailabilityDay. The day is read
     * and dereferenced right away in hookInControls, so it has to be present.
     */
    public static final String BUNDLE_SCHEDULED_AVAILABILITY_DAY = "availability_day";

    /**
     * The day being edited. Its availability zone list is changed in place by toggle events, and
     * the same object is sent when saving.
     */
    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;

    private ISAvailabilityZoneAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_availability_zone;
    }

    @Override
    protected void hookInControls(View baseView, Bundle savedInstanceState) {
        ButterKnife.bind(this, baseView);

        mScheduledAvailabilityDay = (ISScheduledAvailabilityDay) getArguments()
                .getSerializable(BUNDLE_SCHEDULED_AVAILABILITY_DAY);
        getActivity().setTitle(ISAvailabilityHelper.getDateTitle(mScheduledAvailabilityDay.getDate()));

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        mAdapter = new ISAvailabilityZoneAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Without this call onCreateOptionsMenu is never invoked, and the save item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetching in onStart reloads the zones every time the fragment becomes visible, not only
        // when it is first created.
        sendFetchAvailabilityRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.schedule_availability_zones, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.schedule_availability_zones_save:
                // Saving with no zones selected is refused with a snackbar. The item counts as
                // handled on both branches, so result is true either way.
                if (ILT.isEmpty(mScheduledAvailabilityDay.getAvailabilityZones())) {
                    Snackbar.make(
                            getView(),
                            R.string.text_you_have_to_select_at_least_one_zone,
                            Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    saveAvailabilityDay();
                }

                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onRefresh() {
        sendFetchAvailabilityRequest();
    }

    @Subscribe
    public void onFetchAvailabilitiesForDayResponse(ISFetchAvailabilitiesForDayResponse response) {
        // The spinner is stopped before success is checked, so it also stops when the request
        // fails.
        mRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            ISAvailabilitiesForDay data = response.getData();
            // The adapter receives the fetched zones together with the day. The day's zone list is
            // the same list the toggle handler edits.
            mAdapter.setAvailableZones(data.getZones(), mScheduledAvailabilityDay);
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onISSaveAvailabilitiesForDayResponse(ISSaveAvailabilitiesForDayResponse response) {
        // Hides the dialog opened in saveAvailabilityDay, on success and on failure alike.
        hideProgressDialog();

        if (response.isSuccess()) {
            // The screen is only left once the server confirms the save. On failure the user stays
            // here with their selection intact.
            getBaseActivity().getSupportFragmentManager().popBackStack();
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onZoneSelectedEvent(ISZoneToggledEvent event) {
        // A checked event adds the zone and an unchecked event removes it. notifyDataSetChanged
        // then redraws every row against the updated list.
        if (event.isChecked()) {
            mScheduledAvailabilityDay.getAvailabilityZones().add(event.getZone());
        } else {
            mScheduledAvailabilityDay.getAvailabilityZones().remove(event.getZone());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void sendFetchAvailabilityRequest() {
        ILNetworkRequest networkRequest = getApiService().createFetchAvailabilitiesForDayRequest(
                mScheduledAvailabilityDay.getDate(), 0);
        networkRequest.execute();
    }

    private void saveAvailabilityDay() {
        showProgressDialog();

        // The target fragment is told about the selection before the request is sent, so it
        // receives the zones even if the save later fails.
        notifyZoneSelection();

        ILNetworkRequest networkRequest = getApiService().createSaveAvailabilityForDayRequest(
                mScheduledAvailabilityDay);
        networkRequest.execute();
    }

    private void notifyZoneSelection() {
        Intent intent = new Intent();

        // Copies the zones into a new ArrayList. putExtra accepts that as a Serializable, and
        // later edits to the day's list do not reach the copy.
        ArrayList<ISZone> zones = new ArrayList<>(mScheduledAvailabilityDay.getAvailabilityZones());
        intent.putExtra("new_block_saved", zones);

        // Calls the target's onActivityResult directly, passing the literal 58 as the result code.
        // The caller must have set a target fragment and request code for this call to reach
        // anyone.
        getTargetFragment().onActivityResult(
                getTargetRequestCode(),
                58,
                intent);
    }
}
