/*
 * Shows the shopper a list of batches from a dashboard fetch, narrowed first by the workflow
 * states passed in the fragment arguments and then by text typed in a filter box. hookInControls
 * builds the list and adapter and starts a fetch. The response comes back through the Otto bus
 * into onFetchBatchesResponse, which rebuilds mAllBatches from regular and then staged batches.
 * reloadBatchesList then refills mItems, the list given to the adapter. Each row shows a lazily
 * built HTML label, and tapping a row posts a RouteBatchEvent carrying the batch id.
 */
package com.instacart.instashopper.v2.batch;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.instashopper.v2.model.ISDashboard;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISFetchBatchesRequest;
import com.instacart.instashopper.v2.network.ISFetchBatchesResponse;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISSectionedAdapter;
import com.instacart.library.util.ILT;
import com.instacart.library.views.ILTextWatcherStub;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Show list of batches
 */
public class ISBatchesViewFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener
{
    /**
     * Argument key for a serializable ArrayList of workflow states; if it is absent, mStates stays
     * null and batches are not filtered by state.
     */
    public static final String EXTRA_STATES = "state";
    private SwipeRefreshLayout mRefreshLayout;
    private ListView mListView;
    /**
     * Every batch from the last successful fetch that passed the state filter; cleared and rebuilt
     * on each refresh.
     */
    private final List<BatchWithLabel> mAllBatches = new ArrayList<BatchWithLabel>();
    /**
     * Subset of mAllBatches matching mFilter; handed to the adapter at construction and refilled
     * in place (clear, then add) before each notifyDataSetChanged.
     */
    private final List<BatchWithLabel> mItems = new ArrayList<BatchWithLabel>();
    private BatchesAdapter mAdapter;
    /**
     * Null until the user first types, which means no text filtering; after the box is cleared it
     * is "", which also matches everything.
     */
    private String mFilter;
    private ArrayList<ISBatchWorkflowState> mStates;

    @Override
    public void onPause()
    {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_batches_view;
    }

    @Override
    public void onRefresh()
    {
        // A swipe fetch skips the progress dialog because the swipe spinner already shows
        // activity; onRefreshComplete stops the spinner.
        onFetchBatches(false);
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState)
    {
        getActivity().setTitle(getString(R.string.title_deliveries));
        // getArguments() is null for a fragment created without a bundle, so callers must always
        // supply one, even if it has no states.
        mStates = (ArrayList<ISBatchWorkflowState>) getArguments().getSerializable(EXTRA_STATES);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_batches_view_refreshlayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mListView = (ListView) view.findViewById(R.id.list_swiperefresh_list);
        mListView.setFastScrollEnabled(true);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new BatchesAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        hookInFilter(view);
        // The first load shows a progress dialog; the result arrives later in
        // onFetchBatchesResponse, not here.
        onFetchBatches(true);
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The list position counts header views, so they are subtracted; a tap on a list header
        // gives a negative index and is ignored.
        int index = i - mListView.getHeaderViewsCount();
        if (index >= 0)
        {
            // An event is posted only when the sectioned adapter reports a non-negative real
            // position; the item itself is still read by the list index.
            int realPos = mAdapter.getRealPosition(index);
            if (realPos >= 0)
            {
                BatchWithLabel item = mAdapter.getItem(index);
                // Navigation is left to whatever listens for RouteBatchEvent on the activity's
                // bus; only the batch id is sent.
                getBaseActivity().getEventBus().post(new RouteBatchEvent(item.getBatch().getId()));
            }
        }
    }

    public static class RouteBatchEvent {
        private long mBatchId;

        public RouteBatchEvent(long batchId)
        {
            mBatchId = batchId;
        }

        public long getBatchId()
        {
            return mBatchId;
        }
    }

    @Override
    public void onRefreshComplete(ISDashboard dashboard)
    {
        // Cleared first, so a refresh replaces the previous results instead of appending to them.
        mAllBatches.clear();
        if (ILT.isNotEmpty(dashboard.getBatches()))
        {
            for (ISBatch batch : dashboard.getBatches())
            {
                // A null mStates keeps every batch; otherwise a batch is kept only if its workflow
                // state is in the list.
                if (mStates != null && !mStates.contains(batch.getWorkflowState()))
                    continue;
                mAllBatches.add(new BatchWithLabel(getInstaShopperApplication(), batch, getDbApi()));
            }
        }
        // Staged batches are appended after regular ones, so they come later in mAllBatches order.
        if (ILT.isNotEmpty(dashboard.getStagedBatches()))
        {
            for (ISBatch batch : dashboard.getStagedBatches())
            {
                if (mStates != null && !mStates.contains(batch.getWorkflowState()))
                    continue;
                mAllBatches.add(new BatchWithLabel(getInstaShopperApplication(), batch, getDbApi()));
            }
        }
        // Reapplies the current filter text to the new data, then redraws the list and stops the
        // swipe spinner.
        reloadBatchesList();
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }
    
    @Subscribe
    public void onFetchBatchesResponse(ISFetchBatchesResponse response)
    {
        hideProgressDialog();        
        if (response.isSuccess())
        {
            onRefreshComplete(response.getData());
        }
        else
        {
            onRefreshFailed();
            handleError(response);
        }
    }


    private void onFetchBatches(boolean showProgress)
    {
        if (showProgress)
            showProgressDialog();
        ISFetchBatchesRequest request = getApiService().createFetchBatchesRequest();
        request.execute();
    }

    private void reloadBatchesList()
    {
        mItems.clear();
        for (BatchWithLabel batch : mAllBatches)
        {
            if (mFilter != null)
            {
                // Case-insensitive substring match on the label's plain text, after Html.fromHtml
                // has removed the tags; e.g. filter "MAIN" matches "12 main st". Calling getLabel
                // also builds any label not yet cached.
                if (!batch.getLabel().toString().toLowerCase().contains(mFilter.toLowerCase()))
                    continue;
            }
            mItems.add(batch);
        }
    }

    private void hookInFilter(View view)
    {
        final EditText edit = (EditText) view.findViewById(R.id.etFilter);
        edit.addTextChangedListener(new ILTextWatcherStub()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Each keystroke filters the whole mAllBatches again and redraws the list.
                mFilter = edit.getText().toString();
                reloadBatchesList();
                mAdapter.notifyDataSetChanged();
            }
        });

        Drawable d = getResources().getDrawable(R.drawable.ic_action_search);
        ColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
        // mutate() gives this drawable its own state, so the grey tint does not spread to other
        // uses of the same icon resource.
        d.mutate().setColorFilter(filter);
        view.findViewById(R.id.ivFilter).setBackgroundDrawable(d);
    }

    /**
     * The sectioned adapter over mItems: headers show the state name from getHeader and the state
     * icon, and rows show the batch label.
     */
    private class BatchesAdapter extends ISSectionedAdapter<BatchWithLabel>
    {
        public BatchesAdapter()
        {
            super(getActivity(), R.layout.list_batches_view_row, mItems);
        }

        @Override
        protected int getHeaderLayoutId()
        {
            return R.layout.cell_batch_sectionheader;
        }

        @Override
        protected int getRowLayoutId()
        {
            return R.layout.list_batches_view_row;
        }

        @Override
        protected void onRowInflated(int position, View row)
        {

        }

        @Override
        protected void hookInHeader(int position, View row)
        {
            // Reads the item at position + 1, the batch after this header position, to choose the
            // state text and icon.
            BatchWithLabel batchLabel = getItem(position + 1);
            TextView textView = (TextView) row.findViewById(R.id.tvBatchState);
            textView.setText(getHeader(batchLabel));

            ISBatchWorkflowState state = batchLabel.getBatch().getWorkflowState();
            // With no state, the header text is empty (see getHeader) and the icon is left
            // unchanged.
            if (state != null)
                ((ImageView) row.findViewById(R.id.ivBatchState)).setImageResource(state.imageResId);
        }

        @Override
        protected void hookInRow(int position, View row)
        {
            ((TextView) row.findViewById(R.id.tvAddress)).setText(getItem(position).getLabel());
        }

        @Override
        protected String getHeader(BatchWithLabel obj)
        {
            // A null state gives an empty header, and a NullPointerException is logged as a
            // warning, only for its trace, instead of being thrown.
            String header = "";

            ISBatchWorkflowState state = obj.getBatch().getWorkflowState();
            if (state != null)
            {
                header = ISBatchesViewFragment.this.getString(state.nameResId);
            }
            else
            {
                Timber.tag(TAG).w(new NullPointerException(this.getClass().getSimpleName() +
                    " getWorkflowState is NULL for batchId="+obj.getBatch().getId()), "");
            }
            return header;
        }
    }

    /**
     * Pairs a batch with its display label, which is built on the first getLabel call and cached,
     * so later changes to the batch do not show.
     */
    private static class BatchWithLabel
    {
        private CharSequence mLabel;
        private final ISBatch mBatch;
        private final ISApplication mContext;
        private final ISDbApi mDbApi;

        public BatchWithLabel(ISApplication context, ISBatch batch, ISDbApi dbApi)
        {
            mBatch = batch;
            mContext = context;
            mDbApi = dbApi;
        }

        public CharSequence getLabel()
        {
            // Built once on demand, so the HTML parse happens only for labels that are displayed
            // or filtered.
            if (mLabel == null)
                setLabel();
            return mLabel;
        }

        public ISBatch getBatch()
        {
            return mBatch;
        }

        /**
         * Builds the HTML label for the batch
         */
        private void setLabel()
        {
            ISBatch batch = mBatch;
            StringBuilder sb = new StringBuilder();
            // Order
            if (batch.getWorkflowState() == null)
            {
                Timber.tag(getClass().getSimpleName()).d(".setLabel: batch.getWorkflowState() IS NULL !");
            }
            else
            {
                // First line of the label: the batch id and the state name; when the state is null
                // it is skipped and a debug message is logged.
                sb.append(getString(R.string.format_order_cell, batch.getId(), getString(batch.getWorkflowState().nameResId)));
            }
            int nbCustomers = batch.getOrderDeliveries().size();
            if (nbCustomers > 0)
            {
                // The plural form is chosen from the count, e.g. the one-customer form for 1 and
                // the other form for 3.
                sb.append(mContext.getResources().getQuantityString(R.plurals.plural_order_cell_customers, nbCustomers)); //Customers
                for (int j = 0; j < batch.getOrderDeliveries().size(); j++)
                {
                    // The first name follows the heading after a space, and each later name starts
                    // a new line; e.g. two customers give " Ann<br>Bob".
                    if (nbCustomers > 1 && j > 0)
                    {
                        sb.append("<br>");
                    }
                    else
                    {
                        sb.append(" ");
                    }
                    ISOrderDelivery orderDelivery = batch.getOrderDeliveries().get(j);
                    // Escaped because the whole string is later parsed as HTML; String.valueOf
                    // turns a null name into the text "null".
                    sb.append(TextUtils.htmlEncode(String.valueOf(getCustomerName(orderDelivery))));

                    if (ILT.isNotEmpty(orderDelivery.getPickupToken()))
                        sb.append(getString(R.string.text_order_cell_pickup_token, TextUtils.htmlEncode(orderDelivery.getPickupToken())));
                }
            }
            ISBatchPresenter batchPresenter = new ISBatchPresenter(mBatch);
            // The shopper line is always added, even when the batch has no customers.
            sb.append(getString(R.string.format_order_cell_shopper, batchPresenter.getShopperName()));
            // The markup is turned into styled text once here and cached in mLabel.
            mLabel = Html.fromHtml(sb.toString());
        }

        private String getString(int resId, Object... formatArgs)
        {
            return mContext.getString(resId, formatArgs);
        }
    }


    /**
     * Uses the linked user's name when a user object is present; otherwise it falls back to the
     * user name stored on the delivery.
     */
    private static String getCustomerName(ISOrderDelivery orderDelivery)
    {
        String customerName;
        if (orderDelivery.getUser() == null)
        {
            customerName = orderDelivery.getUserName();
        }
        else
        {
            customerName = orderDelivery.getUser().getName();
        }
        return customerName;
    }
}
