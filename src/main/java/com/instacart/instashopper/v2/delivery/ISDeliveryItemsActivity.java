/*
 * Loads a delivery's items from the server instead of the local cache and lists them under a fixed
 * title, with no footer, no item click listener and no finish check. hookInControls builds the
 * adapter over mItems and sends the fetch request. The response handler then refills mItems in
 * place and notifies the adapter.
 */
package com.instacart.instashopper.v2.delivery;

import android.widget.ListView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.network.ISFetchOrderDeliveryResponse;
import com.instacart.instashopper.v2.widget.ISBasePickAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ISDeliveryItemsActivity extends ISCustomerViewItemsActivity {

    /**
     * The adapter holds this same list, so it must be changed in place rather than replaced.
     */
    private final List<ISOrderItem> mItems = new ArrayList<>();

    @Override
    protected void hookInControls() {
        setTitle(getString(R.string.text_order_items));
        mAdapter = newAdapter();
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);

        sendFetchOrderDeliveryRequest();
    }

    @Override
    protected boolean finishIfUnsafe() {
        return false;
    }

    @Override
    protected ISBasePickAdapter newAdapter() {
        return new ISBasePickAdapter(this, mItems, mBatchId, getDbApi());
    }

    @Subscribe
    public void onFetchOrderDeliveryResponse(ISFetchOrderDeliveryResponse response) {
        // The progress dialog closes on any response. A failure leaves the list as it was.
        hideProgressDialog();
        if (response.isSuccess()) {
            mItems.clear();
            mItems.addAll(response.getData().getOrderItems());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void sendFetchOrderDeliveryRequest() {
        showProgressDialog();
        getApiService().createFetchOrderDeliveriesRequest(getIntent().getLongExtra("order_delivery_id", -1)).execute();
    }
}
