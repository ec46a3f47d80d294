/*
 * Lets the user pick a start or an end hour for one availability block of a day, then saves that
 * day. It fetches the day's selectable hours on start and on refresh, fills the adapter, and on
 * the first load scrolls near the block's current time. A picked hour is written into the block.
 * Once the block has both ends it is added to the day if absent and the whole day is saved. A
 * successful save reports RESULT_CODE_BLOCK_SAVED to the target fragment and pops this screen.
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
import com.instacart.instashopper.v2.dashboard.schedule.event.ISAvailabilityHourSelectedEvent;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilitiesForDay;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityHour;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.network.ISFetchAvailabilitiesForDayResponse;
import com.instacart.instashopper.v2.network.ISSaveAvailabilitiesForDayResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILNetworkRequest;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class ISAvailabilityHourFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String BUNDLE_SCHEDULED_AVAILABILITY_DAY = "scheduled_availability_day";
    public static final String BUNDLE_BLOCK = "block";
    public static final String BUNDLE_IS_START = "is_start";

    @Bind(R.id.fragment_schedule_availability_swiperefreshlayout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.fragment_schedule_availability_recyclerview) RecyclerView mRecyclerView;
    private ISAvailabilityHourAdapter mAdapter;
    private ISAvailabilitiesForDay mAvailabilityDay;
    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;
    private ISAvailabilityBlock mBlock;
    private boolean mIsStart;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_schedule_availability;
    }

    @Override protected void hookInControls(View view, Bundle savedInstanceState) {
        // Start mode is the default when the flag is absent. The day and block arguments are
        // required, as the title, the requests and the event handler all dereference them.
        mIsStart = getArguments().getBoolean(BUNDLE_IS_START, true);
        mScheduledAvailabilityDay = (ISScheduledAvailabilityDay) getArguments().getSerializable(BUNDLE_SCHEDULED_AVAILABILITY_DAY);
        mBlock = (ISAvailabilityBlock) getArguments().getSerializable(BUNDLE_BLOCK);

        ButterKnife.bind(this, view);

        setTitle();

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ISAvailabilityHourAdapter(mBlock, mIsStart);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override public void onStart() {
        super.onStart();
        sendFetchAvailabilityRequest();
    }

    @Override public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override public void onRefresh() {
        sendFetchAvailabilityRequest();
    }

    // ================================ Network request ================================ //

    @Subscribe public void onFetchAvailabilitiesForDayResponse(ISFetchAvailabilitiesForDayResponse response) {
        mRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            // Auto-scroll only on the first successful load, so a later pull-to-refresh keeps the
            // user's scroll position.
            boolean shouldAutoScroll = mAvailabilityDay == null;

            mAvailabilityDay = response.getData();
            mAdapter.setAvailabilityHours(mAvailabilityDay.getAvailabilities());

            if (shouldAutoScroll) {
                scrollToSelectedPosition();
            }
        } else {
            handleError(response);
        }
    }

    @Subscribe public void onISSaveAvailabilitiesForDayResponse(ISSaveAvailabilitiesForDayResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            // Calls the target's onActivityResult directly with a null Intent, then leaves this
            // screen; the day fragment reads no data for this request code.
            getTargetFragment().onActivityResult(getTargetRequestCode(), ISAvailabilityDayFragment.RESULT_CODE_BLOCK_SAVED, null);
            getBaseActivity().getSupportFragmentManager().popBackStack();
        } else {
            handleError(response);
        }
    }

    // ================================ Events ================================ //

    @Subscribe public void onHourSelectedEvent(ISAvailabilityHourSelectedEvent e) {
        if (mIsStart) {
            mBlock.setStartAt(e.getDate());
        } else {
            mBlock.setEndAt(e.getDate());
        }
        // If the other end is still unset, as for a new block whose start was just chosen, the
        // screen closes without saving.
        if (mBlock.getStartAt() == null || mBlock.getEndAt() == null) {
            getBaseActivity().getSupportFragmentManager().popBackStack();
        } else {
            // Adds the block only if the day does not already hold it, so editing an existing
            // block does not add it twice.
            if (!mScheduledAvailabilityDay.getBlocks().contains(mBlock)) {
                mScheduledAvailabilityDay.getBlocks().add(mBlock);
            }
            saveAvailabilityDay();
        }
    }

    private void sendFetchAvailabilityRequest() {
        ILNetworkRequest request = getApiService().createFetchAvailabilitiesForDayRequest(mScheduledAvailabilityDay.getDate(), 0);
        request.execute();
    }

    private void saveAvailabilityDay() {
        showProgressDialog();
        ILNetworkRequest request = getApiService().createSaveAvailabilityForDayRequest(mScheduledAvailabilityDay);
        request.execute();
    }

    private void setTitle() {
        String date = ISAvailabilityHelper.getDateTitle(mScheduledAvailabilityDay.getDate());
        getActivity().setTitle(date);
    }

    private void scrollToSelectedPosition() {
        // An offset of -1 keeps one row above the match in view; for an end time, or a start time
        // used as a fallback in end mode, it becomes -2. Example: a match at index 5 scrolls to 4
        // in start mode and to 3 in end mode, and a match at index 0 clamps to 0.
        int offset = -1;
        Date date = null;
        if (mIsStart) {
            date = mBlock.getStartAt();
        } else if (mBlock.getEndAt() != null) {
            date = mBlock.getEndAt();
            offset--;
        } else if (mBlock.getStartAt() != null) {
            date = mBlock.getStartAt();
            offset--;
        }
        // No scroll happens when the relevant time is unset or when no hour's start equals it
        // exactly.
        if (date != null) {
            for (int i = 0; i < mAvailabilityDay.getAvailabilities().size(); i++) {
                ISAvailabilityHour hour = mAvailabilityDay.getAvailabilities().get(i);
                if (date.equals(hour.getStartsAt())) {
                    int position = Math.max(0, i + offset);
                    mRecyclerView.scrollToPosition(position);
                    break;
                }
            }
        }
    }
}
