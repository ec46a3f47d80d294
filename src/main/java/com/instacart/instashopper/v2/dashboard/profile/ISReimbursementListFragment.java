/*
 * Shows the shopper's reimbursement requests in a pull-to-refresh list and turns taps into
 * event-bus posts. hookInControls wires the views, binds an ArrayAdapter directly to the mRequests
 * list and starts the first fetch, and onRefresh repeats that fetch. Each fetch replaces the list
 * contents, sorts them and notifies the adapter on the main thread. Its subscription is held in
 * mDisposables until onDestroy disposes them. Tapping the header button posts a new-request event,
 * and tapping a row posts a view event carrying that request.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISReimbursementRequest;
import com.instacart.instashopper.v2.network.ISFetchReimbursementRequestsResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ISReimbursementListFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    private ListView mListView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * The adapter wraps this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ISReimbursementRequest> mRequests = new ArrayList<>();
    private ArrayAdapter<ISReimbursementRequest> mAdapter;
    /**
     * Collects every fetch subscription; once it is disposed in onDestroy, RxJava disposes any
     * disposable added afterwards right away.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @ServerShopperApi
    @Inject
    ISInstacartServer mServerRequestApi;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_swiperefresh;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header view added in hookInControls while adapter indices do
        // not, so header taps are ignored and other positions are shifted: with one header,
        // position 3 maps to adapter item 2.
        if (position < mListView.getHeaderViewsCount()) {
            return;
        }
        final ISReimbursementRequest reimbursementRequest = mAdapter
                .getItem(position - mListView.getHeaderViewsCount());
        getBaseActivity().getEventBus()
                .post(new ViewReimbursementRequestEvent(reimbursementRequest));
    }

    @Override
    protected void hookInControls(View v, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_view_reimbursements));

        // The layout's root view itself must be the SwipeRefreshLayout, or this cast fails.
        mRefreshLayout = (SwipeRefreshLayout) v;
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mListView = (ListView) v.findViewById(R.id.list_swiperefresh_list);
        // The header is added before setAdapter, an order that older Android ListView versions
        // require.
        mListView.addHeaderView(getListHeader());
        mListView.setSelector(R.drawable.row_selector_white);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ArrayAdapter<ISReimbursementRequest>(getActivity(), R.layout.list_reimbursements_row,
                mRequests) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are; every field below is overwritten, so no
                // text or color from a previous request remains.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.list_reimbursements_row, null);
                }
                // With a delivery the label reads like "Delivery for NAME on 03/05 for $12.50";
                // without one the text_none string takes the place of the delivery part.
                final ISReimbursementRequest reimbursementRequest = getItem(position);
                ((TextView)convertView.findViewById(R.id.tvLabel))
                        .setText(String.format(Locale.US, "Delivery %s for $%.2f",
                                getDeliveryString(reimbursementRequest),
                                reimbursementRequest.getAmountCents() / 100d));
                ((TextView)convertView.findViewById(R.id.tvCreateDate))
                        .setText(getString(R.string.text_created_on_2line,
                                new SimpleDateFormat("MM/dd", Locale.US)
                                        .format(reimbursementRequest.getCreatedAt())));
                // The amount above is cents divided by 100 and printed with two decimals, so 1250
                // cents shows as "$12.50".
                final TextView statusText = (TextView)convertView.findViewById(R.id.tvStatus);
                // The status label shows the raw workflow state on a background color that the
                // request itself picks.
                statusText.setText(reimbursementRequest.getWorkflowState());
                statusText.setBackgroundColor(getResources().getColor(
                        reimbursementRequest.getStatusColorResId()));
                return convertView;
            }
        };
        mListView.setAdapter(mAdapter);

        // Show progress dialog on first load
        showProgressDialog();
        fetchReimbursementRequests();
    }

    @Override
    public void onRefresh() {
        fetchReimbursementRequests();
    }

    private void fetchReimbursementRequests() {
        // The result is moved to the main thread before it touches the views.
        mDisposables.add(mServerRequestApi
                .apiFactory(ISRetrofitEndpoint.class)
                .getReimbursementRequests()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRefreshLayout.setRefreshing(false);
                    hideProgressDialog();
                })
                .subscribe(fetchReimbursementRequestsResponse -> {
                            // A response that arrives but reports failure goes to the base
                            // fragment's handleError, while transport errors reach the throwable
                            // handler below.
                            if (fetchReimbursementRequestsResponse.isSuccess()) {
                                mRequests.clear();
                                mRequests.addAll(fetchReimbursementRequestsResponse.getData());
                                // Sorting uses the requests' natural ordering, so
                                // ISReimbursementRequest must implement Comparable.
                                Collections.sort(mRequests);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                handleError(fetchReimbursementRequestsResponse);
                            }
                        },
                        throwable -> new ISErrorController<>().handleError(getContext(), throwable, mDisposables)));
    }

    private View getListHeader() {
        View header = View.inflate(getActivity(), R.layout.list_reimburements_header, null);
        // Posts a NewReimbursementRequestEvent, which carries no data, to the activity's event
        // bus.
        header.findViewById(R.id.btn).setOnClickListener((v) -> {
            getBaseActivity().getEventBus().post(new NewReimbursementRequestEvent());
        });
        return header;
    }

    private String getDeliveryString(ISReimbursementRequest reimbursementRequest) {

        final ISOrderDelivery orderDelivery = reimbursementRequest.getOrderDelivery();
        // A request without a delivery shows the text_none string; otherwise the delivery user's
        // name and window end date appear as MM/dd, e.g. "for NAME on 03/05".
        return orderDelivery == null ? getString(R.string.text_none) :
                String.format("for %s on %s", orderDelivery.getUser().getName(),
                        new SimpleDateFormat("MM/dd", Locale.US).format(orderDelivery.getWindowEndsAt()));
    }

    /**
     * Marker event with no payload, posted by the header button.
     */
    public static class NewReimbursementRequestEvent {}

    /**
     * Posted when a row is tapped, and carries the tapped request to subscribers.
     */
    public static class ViewReimbursementRequestEvent {
        private ISReimbursementRequest mReimbursementRequest;

        public ViewReimbursementRequestEvent(final ISReimbursementRequest reimbursementRequest) {
            mReimbursementRequest = reimbursementRequest;
        }

        public ISReimbursementRequest getReimbursementRequest() {
            return mReimbursementRequest;
        }
    }
}
