/*
 * Shows one day of the schedule as a list of availability blocks and lets the user add, retime or
 * remove blocks, pick zones, and save the day. Each start and each refresh fetches the whole
 * schedule. The response picks out the day for the date in the arguments, merges locally chosen
 * zones, re-appends any unsaved new block and feeds the adapter. A click on the zone line or a bus
 * event opens the zone picker or the hour picker as a target fragment. Their results come back
 * through onActivityResult and adjust the pending state that mNewAvailabilityBlock,
 * mBlockCurrentlyEdited and mSelectedZones carry across fetches.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISAddBlockEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEndTimeClickedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISRemoveBlockClickedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISStartTimeClickedEvent;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.network.ISFetchScheduleResponse;
import com.instacart.instashopper.v2.network.ISSaveAvailabilitiesForDayResponse;
import com.instacart.instashopper.v2.util.ISScheduleUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISAvailabilityDayFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String BUNDLE_DAY_DATE = "day_date";
    public static final String BUNDLE_NEW_BLOCK_SAVED = "new_block_saved";
    public static final String BUNDLE_SELECTED_ZONES = "new_block_saved";

    /**
     * Request codes passed with setTargetFragment so onActivityResult can tell which picker
     * answered.
     */
    public static final int REQUEST_CODE_ZONE_SELECTION = 0;
    public static final int REQUEST_CODE_BLOCK_EDITION = 1;

    /**
     * Result codes the pickers report; the hour picker sends RESULT_CODE_BLOCK_SAVED after its
     * save succeeds.
     */
    public static final int RESULT_CODE_BLOCK_SAVED = 57;
    public static final int RESULT_CODE_ZONE_SELECTED = 58;

    @Bind(R.id.fragment_schedule_availability_day_recyclerview) RecyclerView mRecyclerView;
    @Bind(R.id.fragment_schedule_availability_day_swiperefreshlayout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.fragment_schedule_availability_day_zone_textview) TextView mZoneTextView;

    private int mBlockToRemoveIndex;
    private Date mDayDate;
    private ISAvailabilityDayAdapter mAdapter;
    private ISSchedule mSchedule;
    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;
    /**
     * Block added on this screen but not yet confirmed saved. While it is non-null it is
     * re-appended to every freshly fetched day so a refresh does not drop it. It is cleared when a
     * save succeeds here, or when the hour picker reports saving this same block.
     */
    private ISAvailabilityBlock mNewAvailabilityBlock;
    /**
     * Block last handed to the hour picker, compared by reference with mNewAvailabilityBlock when
     * the picker reports a save.
     */
    private ISAvailabilityBlock mBlockCurrentlyEdited;
    /**
     * Zones chosen in the zone picker while the day had no blocks; they are merged into the day's
     * zone list on each fetch response.
     */
    private ArrayList<ISZone> mSelectedZones;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_schedule_availability_day;
    }

    @Override protected void hookInControls(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // The day to show comes from the arguments; both the title and each fetch response use it.
        mDayDate = (Date) getArguments().getSerializable(BUNDLE_DAY_DATE);
        if (getArguments().getBoolean(BUNDLE_NEW_BLOCK_SAVED)) {
            mNewAvailabilityBlock = null;
        }

        getActivity().setTitle(ISAvailabilityHelper.getDateTitle(mDayDate));

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ISAvailabilityDayAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The zone line stays hidden until a fetched schedule has more than one zone;
        // setZoneSelectionTextView decides this.
        ILV.setVisibility(mZoneTextView, false);
        mZoneTextView.setOnClickListener(this);
    }

    @Override public void onStart() {
        super.onStart();
        // Reloads the whole schedule each time the fragment starts; onFetchScheduleResponse
        // handles the result.
        fetchAvailability();
    }

    @Override public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ZONE_SELECTION:
                if (resultCode == RESULT_CODE_ZONE_SELECTED) {
                    // Chosen zones are kept only while the day has no blocks;
                    // checkAndFeedAvailabilityZones merges them in on the next fetch response.
                    if (mScheduledAvailabilityDay == null || ILT.isEmpty(mScheduledAvailabilityDay.getBlocks())) {
                        mSelectedZones = (ArrayList)data.getSerializableExtra(BUNDLE_NEW_BLOCK_SAVED);
                    }
                }
                break;
            case REQUEST_CODE_BLOCK_EDITION:
                if (resultCode == RESULT_CODE_BLOCK_SAVED) {
                    // Reference comparison: if the saved block is the pending new one, clearing it
                    // stops onFetchScheduleResponse from appending it again.
                    if (mBlockCurrentlyEdited == mNewAvailabilityBlock) {
                        mNewAvailabilityBlock = null;
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override public void onRefresh() {
        fetchAvailability();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_schedule_availability_day_zone_textview:
                Bundle bundle = new Bundle();
                // The zone picker receives the current day, which is still null if no fetch has
                // succeeded yet.
                bundle.putSerializable("availability_day", mScheduledAvailabilityDay);

                ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilityZoneFragment.class, bundle);
                builder.setTargetFragment(this, REQUEST_CODE_ZONE_SELECTION);
                getBaseActivity().pushFragment(builder);
                break;
        }

    }

    // ================================ Network request ================================ //

    @Subscribe public void onFetchScheduleResponse(ISFetchScheduleResponse response) {
        // The refresh spinner is stopped on success and on failure alike.
        mRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            mSchedule = response.getData();
            // The lines below dereference the result, so findDay is expected to return a day for
            // mDayDate.
            mScheduledAvailabilityDay = ISScheduleUtil.findDay(mSchedule, mDayDate);
            // Must run before setZoneSelectionTextView, which reads the zone list that this call
            // fills.
            checkAndFeedAvailabilityZones();
            if (mNewAvailabilityBlock != null) {
                // Re-adds the unsaved block, because the fetched day replaces the one it had been
                // added to.
                mScheduledAvailabilityDay.getBlocks().add(mNewAvailabilityBlock);
            }
            mAdapter.setAvailability(mScheduledAvailabilityDay);
            setZoneSelectionTextView();
        } else {
            handleError(response);
        }
    }

    @Subscribe public void onISSaveAvailabilitiesForDayResponse(ISSaveAvailabilitiesForDayResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            // A successful save means the pending block, if any, is now part of the saved day, so
            // it is no longer re-appended after fetches.
            mNewAvailabilityBlock = null;
            if (mBlockToRemoveIndex > 0) {
                mAdapter.notifyItemRemoved(mBlockToRemoveIndex);
                mBlockToRemoveIndex = -1;
            }
        } else {
            handleError(response);
        }
    }

    // ================================ Events ================================ //

    @Subscribe public void onAddBlockEvent(ISAddBlockEvent e) {
        // The new block starts empty, is added to the day at once so the list can show it, and is
        // tracked as pending until it is saved.
        mNewAvailabilityBlock = new ISAvailabilityBlock();
        mScheduledAvailabilityDay.getBlocks().add(mNewAvailabilityBlock);
        mAdapter.notifyItemChanged(e.getPosition());
        // The posted event is the one onStartTimeClickedEvent subscribes to, so adding a block
        // leads straight to picking its start hour.
        getBaseActivity().getEventBus().post(new ISStartTimeClickedEvent(mNewAvailabilityBlock));
    }

    /**
     * Records the block and opens the hour picker in start mode, with the day and the block in its
     * arguments; the result arrives under REQUEST_CODE_BLOCK_EDITION.
     */
    @Subscribe public void onStartTimeClickedEvent(ISStartTimeClickedEvent e) {
        mBlockCurrentlyEdited = e.getBlock();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_SCHEDULED_AVAILABILITY_DAY, mScheduledAvailabilityDay);
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_BLOCK, mBlockCurrentlyEdited);
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_IS_START, true);

        ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilityHourFragment.class, bundle);
        builder.setTargetFragment(this, REQUEST_CODE_BLOCK_EDITION);
        getBaseActivity().pushFragment(builder);
    }

    /**
     * Same as onStartTimeClickedEvent, but with BUNDLE_IS_START false so the picker sets the
     * block's end.
     */
    @Subscribe public void onEndTimeClickedEvent(ISEndTimeClickedEvent e) {
        mBlockCurrentlyEdited = e.getBlock();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_SCHEDULED_AVAILABILITY_DAY, mScheduledAvailabilityDay);
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_BLOCK, mBlockCurrentlyEdited);
        bundle.putSerializable(ISAvailabilityHourFragment.BUNDLE_IS_START, false);

        ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilityHourFragment.class, bundle);
        builder.setTargetFragment(this, REQUEST_CODE_BLOCK_EDITION);
        getBaseActivity().pushFragment(builder);
    }

    /**
     * Removes the block from the day model, updates the list at the event's position, and then
     * saves the whole day straight away.
     */
    @Subscribe public void onRemoveBlockClickedEvent(ISRemoveBlockClickedEvent e) {
        mScheduledAvailabilityDay.removeBlock(e.getBlock());
        mAdapter.notifyItemRemoved(e.getPosition());
        saveAvailability();
    }

    // ================================ Private ================================ //

    private void fetchAvailability() {
        // Requests the whole schedule, not just this day; onFetchScheduleResponse picks out the
        // day.
        ILNetworkRequest request = getApiService().createFetchScheduleRequest();
        request.execute();
    }

    private void saveAvailability() {
        // The progress dialog stays up until onISSaveAvailabilitiesForDayResponse hides it.
        showProgressDialog();
        // Sends the whole day, so every block in mScheduledAvailabilityDay is saved together,
        // including a pending new one.
        ILNetworkRequest request = getApiService().createSaveAvailabilityForDayRequest(mScheduledAvailabilityDay);
        request.execute();
    }

    private void checkAndFeedAvailabilityZones() {
        // Adds to the day's own zone list in place, and contains skips duplicates. Example: with
        // selected zones A and B and a day holding B, the list becomes B, A.
        List<ISZone> availabilityZones = mScheduledAvailabilityDay.getAvailabilityZones();
        if (mSelectedZones != null) {
            for (ISZone selectedZone: mSelectedZones) {
                if (!availabilityZones.contains(selectedZone)) {
                    availabilityZones.add(selectedZone);
                }
            }
        }
        // Fallback when the list is still empty: if the schedule has more than one zone, the day
        // gets the schedule zone whose id matches the primary zone. getZone returns null when no
        // id matches.
        if (ILT.isEmpty(availabilityZones)) {
            if (mSchedule.getZones() != null && mSchedule.getZones().size() > 1) {
                ISZone defaultZone = mSchedule.getPrimaryZone();
                availabilityZones.add(getZone(defaultZone.getId()));
            }
        }
    }

    private void setZoneSelectionTextView() {
        CharSequence message;
        // With zero or one schedule zones there is nothing to choose, so the line is hidden and
        // its text is left as it was.
        boolean displayZoneSelection = mSchedule.getZones() != null && mSchedule.getZones().size() > 1;
        ILV.setVisibility(mZoneTextView, displayZoneSelection);
        if (displayZoneSelection) {
            List<ISZone> zones = mScheduledAvailabilityDay.getAvailabilityZones();
            int zoneCount = zones.size();
            if (zoneCount == 0) {
                message = getString(R.string.text_please_select_zone);
            } else {
                // Builds an HTML bullet list, e.g. zones A and B give "&#8226; A<br>&#8226; B",
                // with no break after the last entry.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < zoneCount; i++) {
                    ISZone zone = zones.get(i);
                    sb.append("&#8226; ").append(zone.getName());
                    if (i < zoneCount - 1) {
                        sb.append("<br>");
                    }
                }

                // Html.fromHtml turns the bullet entities and line breaks, placed inside the
                // text_zones string, into styled text.
                message = Html.fromHtml(getString(R.string.text_zones, sb.toString()));
            }
            mZoneTextView.setText(message);
        }
    }

    /**
     * Linear search of the schedule's zones by id that returns null on no match; it needs
     * mSchedule to have a non-null zone list.
     */
    private ISZone getZone(long id) {
        for (ISZone zone: mSchedule.getZones()) {
            if (zone.getId() == id) {
                return zone;
            }
        }
        return null;
    }
}
