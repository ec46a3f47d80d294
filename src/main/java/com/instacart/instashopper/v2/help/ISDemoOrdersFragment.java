/*
 * Lists demo deliveries and starts a demo batch when one is picked. hookInControls wires the
 * swipe-refresh list and sends the first list request, and the answers come back through the
 * Subscribe handlers rather than as return values. The list response flattens every warehouse's
 * deliveries into mBatches and redraws the adapter. A row click stores the delivery id in
 * mClickedDemoOrderId and requests that order. The order response reads that id back, marks and
 * saves the batch, switches demo mode on and opens ISBatchAcknowledgeActivity with the batch id.
 */
package com.instacart.instashopper.v2.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDemoOrdersContainer;
import com.instacart.instashopper.v2.network.ISFetchDemoOrderResponse;
import com.instacart.instashopper.v2.network.ISFetchDemoOrdersResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISSectionedAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ISDemoOrdersFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Inject
    ISDemoModeApi mDemoModeApi;

    @Inject
    ISOrderApi mOrderApi;

    private DemoOrdersAdapter mAdapter;

    private ListView mListView;

    private SwipeRefreshLayout mRefreshLayout;

    private List<ISDemoOrdersContainer.DemoDelivery> mBatches = new ArrayList<>();

    /**
     * Set on click and read by onFetchDemoOrderResponse. If two rows are clicked before the
     * answers arrive, each answer is tagged with the id of the latest click.
     */
    private long mClickedDemoOrderId;

    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void hookInControls(final View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.text_demo_orders);
        mRefreshLayout = (SwipeRefreshLayout) view;
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mAdapter = new DemoOrdersAdapter(getActivity(), mBatches);
        mListView = (ListView) view.findViewById(R.id.list_swiperefresh_list);

        mRefreshLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        // Only the first load shows the progress dialog; pull-to-refresh relies on the layout's
        // own spinner.
        showProgressDialog();
        sendFetchDemoOrdersRequest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_swiperefresh;
    }

    @Override
    public void onRefresh() {
        sendFetchDemoOrdersRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions include any header views, so those are subtracted before indexing the
        // adapter. Positions the adapter maps to a negative real position are ignored.
        position = position - mListView.getHeaderViewsCount();

        if (position < 0 || mAdapter.getRealPosition(position) < 0) {
            return;
        }

        ISDemoOrdersContainer.DemoDelivery clickedDemoOrder = (ISDemoOrdersContainer.DemoDelivery)mAdapter.getItem(position);
        mClickedDemoOrderId = clickedDemoOrder.getId();

        sendFetchDemoOrderRequest(mClickedDemoOrderId);
    }

    @Subscribe
    public void onFetchDemoOrdersResponse(ISFetchDemoOrdersResponse response) {
        // Both indicators are stopped before success is checked, so a failed fetch doesn't leave
        // them showing.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();

        if (response.isSuccess()) {
            // The list is rebuilt only on success, so a failure keeps the old rows. Example: two
            // warehouses with 2 and 3 deliveries give 5 entries, in warehouse order.
            mBatches.clear();

            ISDemoOrdersContainer container = response.getData();
            List<ISDemoOrdersContainer.DemoWarehouse> warehouses = container.getWarehouses();

            for (ISDemoOrdersContainer.DemoWarehouse warehouse: warehouses) {
                List<ISDemoOrdersContainer.DemoDelivery> demoDeliveries = warehouse.getOrderDeliveries();
                mBatches.addAll(demoDeliveries);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onFetchDemoOrderResponse(ISFetchDemoOrderResponse response) {
        hideProgressDialog();

        if (response.isSuccess()) {
            ISBatch batch = response.getData();
            // The fetched batch is flagged as demo and tagged with the clicked delivery id before
            // updateForSync receives it.
            batch.setDemo(true);

            // This we record as a current demo delivery id.
            batch.setCurrentDemoOrderDeliveryId(mClickedDemoOrderId);

            batch.getOrderDeliveries();

            Log.v(TAG, "onFetchDemoOrderResponse batch id " + batch.getId() + " delivs " + batch.getOrderDeliveries());

            mOrderApi.updateForSync(batch);

            // This saves PLAIN through ISDemoModeApi, and from then on its isDemoMode returns
            // true.
            mDemoModeApi.setDemoMode(ISDemoModeApi.DemoModeType.PLAIN);

            startDemo(response.getData().getId());

        } else {
            handleError(response);
        }
    }

    public void startDemo (long batchId) {
        Intent intent = new Intent(getActivity(), ISBatchAcknowledgeActivity.class);
        // The batch id goes under the batch_id extra, so the started activity must read it by that
        // key.
        intent.putExtra("batch_id", batchId);
        getActivity().startActivity(intent);
    }

    private void sendFetchDemoOrdersRequest () {
        getApiService().createFetchDemoOrdersRequest().execute();
    }

    private void sendFetchDemoOrderRequest (long id) {
        // Only the single-order fetch opens a dialog here; for the list fetch, the caller or the
        // refresh spinner shows progress.
        showProgressDialog();
        getApiService().createFetchDemoOrderRequest(id).execute();
    }

    private static class DemoOrdersAdapter extends ISSectionedAdapter<ISDemoOrdersContainer.DemoDelivery> {

        public DemoOrdersAdapter(Context context, List<ISDemoOrdersContainer.DemoDelivery> objects) {
            super(context, 0, objects);
        }

        @Override
        protected int getHeaderLayoutId() {
            return R.layout.list_shiftavailability_sectionheader;
        }

        @Override
        protected int getRowLayoutId() {
            return R.layout.list_demoorders_row;
        }

        @Override
        protected void onRowInflated(int position, View row) {}

        @Override
        protected void hookInHeader(int position, View row) {
            TextView headerView = (TextView)row.findViewById(R.id.tvHeader);
            // The header takes its title from the row that follows it.
            headerView.setText(getHeader(getItem(position + 1)));
        }

        @Override
        protected void hookInRow(int position, View row) {
            ISDemoOrdersContainer.DemoDelivery demoDelivery = getItem(position);
            ((TextView) row.findViewById(R.id.tvBatchType)).setText(demoDelivery.getBatchType());

            // The subtitle is the comment, the items, or both joined. Example: comment "Rush" and
            // items "3 items" give "Rush - 3 items"; an empty comment leaves just the items.
            String subtitle = demoDelivery.getComment();

            if(TextUtils.isEmpty(subtitle)) {
                subtitle = demoDelivery.getItems();
            } else if(!TextUtils.isEmpty(demoDelivery.getItems())) {
                subtitle = String.format("%s - %s", subtitle, demoDelivery.getItems());
            }

            ((TextView)row.findViewById(R.id.tvNumItems)).setText(subtitle);
        }

        @Override
        protected String getHeader(ISDemoOrdersContainer.DemoDelivery element) {
            // Section titles come from each delivery's name.
            return element.getName();
        }
    }
}
