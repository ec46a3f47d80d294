/*
 * Shows the order items of one delivery in a batch as a pick list, with a chat toolbar and an
 * optional footer button, and opens the item pick screen for a tapped row. finishIfUnsafe reads
 * the delivery id from the intent, and hookInControls, setTitle and getDelivery all look the
 * delivery up by that id, so it has to run first. configureActionBar must also come before
 * setTitle, which writes into the toolbar it inflates. Results from opened screens and order item
 * change events from the Otto bus lead either to a batch refetch or to an adapter refresh.
 */
package com.instacart.instashopper.v2.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBaseBatchActivity;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.ISPutOrderItemChangeResponse;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISToolbarChat;
import com.instacart.instashopper.v2.widget.ISBasePickAdapter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ISCustomerViewItemsActivity
        extends ISBaseBatchActivity
        implements AdapterView.OnItemClickListener {

    @Inject
    ISServerDispatcher mServerDispatcher;

    @Inject
    ISTapeJobQueue mJobQueue;
    protected ISBasePickAdapter mAdapter;
    protected ListView mListView;
    private long mDeliveryId;
    private ISToolbarChat mToolbarChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
    }

    @Override
    protected void configureActionBar(ISActionBarConfigurator actionBarConfigurator) {
        mToolbarChat = (ISToolbarChat) View.inflate(this, R.layout.toolbar_chat, null);
        actionBarConfigurator.configure(getSupportActionBar(), getHomeAsUpIndicatorResId(), mToolbarChat);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Fails if configureActionBar has not yet inflated mToolbarChat. The badge is recomputed
        // from the current batch and delivery on every title change.
        mToolbarChat.setTitle(title.toString());
        mToolbarChat.setBadge(getBatch(), getDelivery());
    }

    @Override
    protected void setContentViewWithDrawer(int layoutResID) {
        // Don't setup drawer for this activity
        setContentViewBase(layoutResID);
    }

    @Override
    protected void hookInControls() {
        // Relies on finishIfUnsafe having found a delivery for mDeliveryId, since the lookup
        // result is dereferenced directly.
        setTitle(getDelivery().getUser().getName());
        mAdapter = newAdapter();
        mListView = (ListView) findViewById(R.id.listView);

        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        hookInFooter();
    }

    private void hookInFooter() {
        // Without a cached batch, no footer is added. While the batch is delivering, the footer is
        // still shown, but its button has no click listener.
        ISBatch batch = mOrderApi.findBatch(mBatchId);
        if (batch != null) {
            View footer = View.inflate(this, R.layout.list_batch_pick_footer, null);
            Button actionButton = (Button) footer.findViewById(R.id.list_batch_pick_footer_button);
            if (!(batch.getWorkflowState() == ISBatchWorkflowState.delivering)) {
                // The footer button only opens the item search while the batch is not being delivered
                actionButton.setOnClickListener(v -> ISActivityUtil.startItemSearchActivityForResult(ISCustomerViewItemsActivity.this, mBatchId, mDeliveryId, -1L, ISActivityUtil.RequestCodes.REFRESH));
            }
            mListView.addFooterView(footer);
        }
    }

    @Override
    protected boolean finishIfUnsafe() {
        // A missing extra gives -1, which is looked up like any other id. When no delivery
        // matches, the activity finishes and returns true.
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
        if (getDelivery() == null) {
            Log.w(TAG, "no delivery for id " + mDeliveryId);
            finish();
            return true;
        }
        return false;
    }

    protected void refreshAll() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    protected ISBasePickAdapter newAdapter() {
        // Items come sorted from ISOrderDeliveryPresenter, so adapter positions follow that sorted
        // order rather than the delivery's own item order.
        ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(getDelivery());

        return new ISBasePickAdapter(this, orderDeliveryController.getSortedOrderItems(), mBatchId, getDbApi(), true) {
            @Override
            public View getView(final int position, View row, ViewGroup parent) {
                View view = super.getView(position, row, parent);
                View rowReplacement = view.findViewById(R.id.rowReplacement);

                // Keep the item layouts from taking focus and clicks away from the row itself
                if (rowReplacement == null) {
                    View itemLayout = view.findViewById(R.id.itemLayout);
                    setRowFocusability(itemLayout);
                } else {
                    // A replacement row holds two item layouts, the replacement's and the original
                    // row's, and both are made non-focusable and non-clickable.
                    View rowReplacementItemLayout = rowReplacement.findViewById(R.id.itemLayout);
                    setRowFocusability(rowReplacementItemLayout);

                    View rowOriginal = view.findViewById(R.id.row);
                    View itemLayout = rowOriginal.findViewById(R.id.itemLayout);
                    setRowFocusability(itemLayout);
                }
                // The listener captures the adapter position passed to getView, so no header
                // offset is subtracted here, unlike in onItemClick. Opening with RELOAD makes
                // onActivityResult refresh the list on return.
                view.setOnClickListener((viewClicked) -> {
                    if (getRealPosition(position) >= 0) {
                        ISActivityUtil.startActivityForResult(ISCustomerViewItemsActivity.this, ISItemPickActivity.class, mBatchId, getItem(position).getId(), ISActivityUtil.RequestCodes.RELOAD);
                        ISActivityUtil.setAnimBottomAndNothing(ISCustomerViewItemsActivity.this);
                    }
                });
                return view;
            }

            private void setRowFocusability(View itemLayout) {
                if (itemLayout != null) {
                    itemLayout.setFocusable(false);
                    itemLayout.setClickable(false);
                }
            }
        };
    }

    protected ISOrderDelivery getDelivery() {
        // Looked up on every call rather than cached, so it reflects the current data in
        // mOrderApi, including null when no delivery matches.
        return mOrderApi.findDelivery(mDeliveryId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ListView positions count header rows, and subtracting them gives the adapter position.
        // For example, position 3 with one header becomes 2. Only a non-negative real position
        // opens the pick screen.
        position -= mListView.getHeaderViewsCount();
        if (mAdapter.getRealPosition(position) >= 0) {
            ISActivityUtil.startActivityForResult(ISCustomerViewItemsActivity.this, ISItemPickActivity.class, mBatchId, mAdapter.getItem(position).getId(), ISActivityUtil.RequestCodes.RELOAD);
            ISActivityUtil.setAnimBottomAndNothing(ISCustomerViewItemsActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose action is fetch refetches the batch and returns early, which skips both
        // the RELOAD refresh and super.onActivityResult.
        if (data != null && "fetch".equals(data.getAction())) {
            fetchBatch(mBatchId, false);
            return;
        }
        switch (requestCode) {
            // RELOAD is the request code used for ISItemPickActivity, so returning from it redraws
            // the list. Other codes go straight to super.
            case ISActivityUtil.RequestCodes.RELOAD:
                refreshAll();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onUpdateOrderItemStatusReceived(ISPutOrderItemChangeResponse putOrderItemChangeResponse) {
        // Failed responses are ignored. A success that arrives while other requests are still
        // queued is skipped, so only the response that finds the queue empty triggers the refetch.
        if (putOrderItemChangeResponse.isSuccess() && !mServerDispatcher.hasQueuedRequests()) {
            // Refetch the batch once no requests are left in the queue
            fetchBatch(mBatchId, true);
        }
    }

}
