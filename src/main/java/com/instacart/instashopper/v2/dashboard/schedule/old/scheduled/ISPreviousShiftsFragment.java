/*
 * Shows past shifts in a pull-to-refresh list grouped under date headers. hookInControls builds
 * the adapter over the shared mShifts list, wires up the refresh layout and the empty view, then
 * shows a progress dialog and sends the fetch request; onRefresh sends the same request. The
 * result arrives through an Otto @Subscribe handler. That handler stops both progress indicators,
 * then either refills mShifts in place and notifies the adapter or passes the failure to
 * handleError. Subclasses can override the request and the empty-view text.
 */
package com.instacart.instashopper.v2.dashboard.schedule.old.scheduled;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftsContainerOld;
import com.instacart.instashopper.v2.network.ISFetchShiftsResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISSectionedAdapter;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class ISPreviousShiftsFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mRefreshLayout;

    protected ListView mListView;
    protected ISShiftCellAdapter mAdapter;

    /**
     * The fragment owns this list and hands it to the adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    protected List<ISShiftOld> mShifts = new ArrayList<>();

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        getBaseActivity().setTitle(getString(R.string.is_schedule_pastHours));
        View emptyView = newEmptyView();

        // The adapter shares mShifts and must exist before setAdapter is called below.
        mAdapter = new ISShiftCellAdapter(getActivity(), mShifts);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.list_swiperefresh_refreshlayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mListView = (ListView) view.findViewById(R.id.list_swiperefresh_list);
        mRefreshLayout.setOnRefreshListener(this);

        mListView.setDivider(null);
        ((ViewGroup) view).addView(emptyView);
        mListView.setEmptyView(emptyView);
        mListView.setAdapter(mAdapter);

        // The progress dialog is shown before the request is sent, and the response handler hides
        // it.
        showProgressDialog();
        sendFetchShiftsRequest();
    }

    protected View newEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.list_shifts_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(getEmptyViewText());
        return emptyView;
    }

    protected int getEmptyViewText() {
        return R.string.text_list_empty;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_scheduled_shift;
    }

    @Override
    public void onRefresh() {
        sendFetchShiftsRequest();
    }

    @Subscribe
    public void onFetchShiftsResponse(ISFetchShiftsResponse response) {
        // Both indicators are cleared on every response, success or failure, because either the
        // dialog or the swipe spinner may be showing.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();

        if (response.isSuccess()) {
            mShifts.clear();
            // The response data is cast to the old shifts container. The old contents are cleared
            // first so that a refresh does not duplicate rows.
            mShifts.addAll(((ISShiftsContainerOld) response.getData()).getShifts());
            mAdapter.notifyDataSetChanged();
        } else {
            handleError(response);
        }
    }

    protected void sendFetchShiftsRequest() {
        getApiService().createFetchPreviousShiftsRequest().execute();
    }

    private static class ISShiftCellAdapter extends ISSectionedAdapter<ISShiftOld> {

        public ISShiftCellAdapter(Context context, List<ISShiftOld> objects) {
            super(context, 0, objects);
        }

        @Override
        protected int getHeaderLayoutId() {
            return R.layout.section_header_fat;
        }

        @Override
        protected int getRowLayoutId() {
            return R.layout.cell_shift;
        }

        @Override
        protected void hookInHeader(int position, View row) {
            TextView tv = (TextView) row.findViewById(R.id.tvHeader);
            // A header row takes its date from the item at position + 1, which is the first shift
            // of the section below the header.
            tv.setText(getHeader(getItem(position + 1)));

            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Only the left padding is changed, to 16dp; the other paddings keep their current
            // values.
            tv.setPadding(ISV.fromDpToPx(getContext(), 16), tv.getPaddingTop(),
                    tv.getPaddingRight(), tv.getPaddingBottom());
            row.setBackgroundColor(getContext().getResources().getColor(R.color.il__whiteF9));
        }

        @Override
        protected void hookInRow(int position, View row) {
            // The cast requires the cell_shift layout to have an ISShiftCell as its root.
            ISShiftCell cell = (ISShiftCell) row;
            cell.setShift(getItem(position));
        }

        @Override
        protected void onRowInflated(int position, View row) {

        }

        @Override
        protected String getHeader(ISShiftOld shift) {
            // Sections are keyed by this string: the full weekday name, a two-digit day and a
            // short month name, in US English.
            return new SimpleDateFormat("EEEE, dd MMM", Locale.US).format(shift.getDate());
        }

    }

}
