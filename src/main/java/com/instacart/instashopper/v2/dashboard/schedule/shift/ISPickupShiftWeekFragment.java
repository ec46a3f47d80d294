/*
 * Shows the days of the fetched schedule as a list of rows and opens the hours screen for a tapped
 * day. On start and on pull-to-refresh it sends a schedule request. The response comes back to an
 * Otto subscriber, which stops both spinners and gives the schedule to the adapter, or hands
 * failures to error handling. Each row's holder posts a day-selected event on the application
 * event bus when clicked. The fragment's subscriber puts that day into a bundle and pushes the
 * hours fragment.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISShiftDaySelectedEvent;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;
import com.instacart.instashopper.v2.network.ISFetchScheduleResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ISPickupShiftWeekFragment extends ISBaseFragment implements SwipeRefreshLayout
        .OnRefreshListener {

    @Bind(R.id.fragment_pickup_shift_week_swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.fragment_pickup_shift_week_recyclerview)
    RecyclerView mRecyclerView;

    private DayAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pickup_shift_week;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        // Binding must come first: the two view fields stay null until ButterKnife fills them, and
        // every later line uses them.
        ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.title_select_a_day);

        int greenColor = getResources().getColor(R.color.is_carrot_green);
        mRefreshLayout.setColorSchemeColors(greenColor);
        mRefreshLayout.setOnRefreshListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty; rows appear only once a schedule response reaches setSchedule.
        mAdapter = new DayAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start shows the progress dialog and refetches, so returning to this screen reloads
        // the days; the response handler hides the dialog.
        showProgressDialog();
        sendFetchScheduleRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onRefresh() {
        // A pull only resends the request; the refresh spinner keeps turning until the response
        // handler stops it.
        sendFetchScheduleRequest();
    }

    @Subscribe
    public void onFetchScheduleResponse(ISFetchScheduleResponse response) {
        // Both indicators stop before success is checked, so a failed fetch leaves neither spinner
        // running.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();

        if (response.isSuccess()) {
            ISSchedule schedule = response.getData();
            // A successful response with null data empties the list, because setSchedule treats a
            // null schedule as having no days.
            mAdapter.setSchedule(schedule);
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onShiftDaySelected(ISShiftDaySelectedEvent e) {
        Bundle bundle = new Bundle();
        // The hours screen receives the date under the key "day date" and the day, whose zones it
        // enables and selects.
        bundle.putSerializable("day date", e.getShiftDay().getDate());
        bundle.putSerializable(ISShiftHoursFragment.BUNDLE_SHIFT_DAY, e.getShiftDay());

        ISFragmentBuilder fragmentBuilder = ISFragmentFactory.getFragmentBuilder(
                ISShiftHoursFragment
                        .class, bundle);
        getBaseActivity().pushFragment(fragmentBuilder);
    }

    private void sendFetchScheduleRequest() {
        ILNetworkRequest request = getApiService().createFetchScheduleRequest();
        // The outcome is not read here; it reaches this fragment only as an
        // ISFetchScheduleResponse through onFetchScheduleResponse.
        request.execute();
    }


    /**
     * Keeps its own list of days, replaced in full on each schedule; adapter positions map
     * one-to-one onto it.
     */
    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ISShiftDay> mShiftDays = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                    (RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                            .WRAP_CONTENT);
            // Inflating with a null parent drops the row's layout params, so full-width,
            // wrap-height params are set by hand.
            View v = View.inflate(parent.getContext(), DayViewHolder.LAYOUT_ID, null);
            v.setLayoutParams(params);
            return new DayViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DayViewHolder viewHolder = (DayViewHolder) holder;
            // Every row but the last gets a separator: with three days, positions 0 and 1 show one
            // and position 2 does not.
            viewHolder.setShiftDay(mShiftDays.get(position), !isLastItem(position));
        }

        @Override
        public int getItemCount() {
            return mShiftDays.size();
        }

        public void setSchedule(ISSchedule schedule) {
            // The old count is taken before clearing so the helper can compare old and new sizes,
            // for example 7 and 0 when a null schedule arrives.
            int oldItemCount = mShiftDays.size();
            int newItemCount = 0;
            mShiftDays.clear();
            if (schedule != null && schedule.getShifts() != null) {
                mShiftDays.addAll(schedule.getShifts().getDays());
                newItemCount = mShiftDays.size();
            }

            ISV.updateRecyclerViewAdapter(this, oldItemCount, newItemCount);
        }

        private boolean isLastItem(int position) {
            return position == mShiftDays.size() - 1;
        }
    }

    /**
     * Static, so it holds no fragment reference; it reaches the fragment only through the event
     * bus.
     */
    public static class DayViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {


        static final int LAYOUT_ID = R.layout.list_pickup_shift_day_row;

        private final View mItemLayout;
        private final ILEventBus mEventBus;

        @Bind(R.id.list_pickup_shift_day_textview)
        TextView mDayTextView;
        @Bind(R.id.list_pickup_shift_day_separator)
        View mSeparator;

        /**
         * Formats dates like "Monday, Jan 5" in US English whatever the device locale is.
         */
        private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("EEEE, MMM " +
                "d", Locale.US);
        private ISShiftDay mShiftDay;


        public DayViewHolder(View itemView) {
            super(itemView);
            // The bus comes from the application object, so clicks reach subscribers such as the
            // fragment's onShiftDaySelected.
            mEventBus = ISV.getApplication(itemView.getContext()).getEventBus();

            ButterKnife.bind(this, itemView);
            mItemLayout = itemView;
            mItemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Posts the day most recently passed to setShiftDay; because holders are reused, that
            // is the day the row currently shows.
            mEventBus.post(new ISShiftDaySelectedEvent(mShiftDay));
        }

        public void setShiftDay(ISShiftDay shiftDay, boolean shouldShowSeparator) {
            mShiftDay = shiftDay;
            String formattedDate = FORMATTER.format(mShiftDay.getDate());
            mDayTextView.setText(formattedDate);

            ILV.setVisibility(mSeparator, shouldShowSeparator);

            // A day whose pickup availability is empty gets a disabled row, and a disabled view
            // ignores clicks, so such days cannot be selected.
            boolean pickupsAvailable = ILT.isNotEmpty(shiftDay.getPickupAvailable());
            mItemLayout.setEnabled(pickupsAvailable);
        }
    }

}
