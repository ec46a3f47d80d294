/*
 * A screen that collects four settings for a generated batch and submits them: item count,
 * warehouse, delivery address and batch type. Setup builds one list row per RowType, adds a footer
 * button, and requests user dev data. The Otto-subscribed response fills the address and warehouse
 * lists and picks defaults. Tapping a row opens a list dialog built from the matching options
 * list, and the chosen index writes the selected field and refreshes the adapter, whose getView
 * reads those same fields. The footer button sends the generate request only once both a warehouse
 * and an address are set, and the second response shows a toast or an error.
 */
package com.instacart.instashopper.v2.help;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISBatchType;
import com.instacart.instashopper.v2.model.ISOrderDeliveryAddress;
import com.instacart.instashopper.v2.model.ISWarehouse;
import com.instacart.instashopper.v2.network.ISFetchUserDevDataResponse;
import com.instacart.instashopper.v2.network.ISGenerateDevBatchResponse;
import com.instacart.instashopper.v2.network.builders.ISGenerateDevBatchBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ISGenerateBatchFragment extends ISBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Default of 1 matches the first entry that setNumItemsList puts in mNumItemsList; these
     * selection fields are read both by the adapter rows and by sendGenerateDevBatchRequest.
     */
    private int mNumItems = 1;
    private ISBatchType mBatchType = ISBatchType.delivery;
    /**
     * Starts null and is set only by the fetch response or a dialog pick; the generate request
     * refuses to go out while this or mWarehouse is null.
     */
    private ISOrderDeliveryAddress mAddress;
    private ISWarehouse mWarehouse;
    /**
     * Each options list is turned into dialog names in the same order, so the dialog's index
     * `which` maps straight back to an element here.
     */
    private List<ISOrderDeliveryAddress> mAddresses = new ArrayList<>();
    private List<ISWarehouse> mWarehouses = new ArrayList<>();
    private List<Integer> mNumItemsList = new ArrayList<>();
    private List<ISBatchType> mBatchTypes = Arrays.asList(ISBatchType.delivery, ISBatchType.pickup, ISBatchType.picking_only);

    @Override protected int getLayoutResId() {
        return R.layout.listview;
    }

    @Override protected void hookInControls(View root, Bundle savedInstanceState) {
        getBaseActivity().setTitle(getString(R.string.title_generate_batch));
        setNumItemsList();
        // The adapter must exist before the fetch request is sent below, because the response
        // handler calls mAdapter.notifyDataSetChanged.
        mAdapter = new RowTypeAdapter(getActivity(), RowType.values());
        ListView listView = (ListView) root.findViewById(R.id.listView);
        // Passing false for isSelectable keeps the footer from acting as a list item, so
        // onItemClick only ever sees RowType positions; the button inside still gets its own
        // clicks.
        listView.addFooterView(newFooter(), null, false);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        sendFetchUserDevDataRequest();
    }

    private RowTypeAdapter mAdapter;

    /**
     * Position indexes the adapter's RowType array directly, so rows appear in enum declaration
     * order.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final RowType rowType = mAdapter.getItem(position);

        List<String> names = new ArrayList<>();
        switch (rowType) {
            case ADDRESS:
                for (ISOrderDeliveryAddress address : mAddresses) {
                    names.add(address.getStreetAddress());
                }
                break;
            case WAREHOUSE:
                for (ISWarehouse wh : mWarehouses) {
                    names.add(wh.getName());
                }
                break;
            case NUMBER_OF_ITEMS:
                for (int num : mNumItemsList) {
                    names.add(String.valueOf(num));
                }
                break;
            case BATCH_TYPE:
                for (ISBatchType type : mBatchTypes) {
                    names.add(type.getFormattedName());
                }
                break;
        }

        // Before a successful fetch, the address and warehouse lists are empty, so their dialogs
        // get an empty names array.
        getBaseActivity().getDialogManager()
            .showListDialog(getString(rowType.labelResId), names.toArray(new String[]{}),
                (DialogInterface dialog, int which) -> {
                    switch (rowType) {
                        case ADDRESS:
                            mAddress = mAddresses.get(which);
                            break;
                        case WAREHOUSE:
                            mWarehouse = mWarehouses.get(which);
                            break;
                        case NUMBER_OF_ITEMS:
                            mNumItems = mNumItemsList.get(which);
                            break;
                        case BATCH_TYPE:
                            mBatchType = mBatchTypes.get(which);
                            break;
                    }
                    // Redraws the rows so getView re-reads the field just changed.
                    mAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Replaces the lists with the fetched ones and fills only the picks that are still null, so a
     * user's earlier choice is kept.
     */
    @Subscribe
    public void onFetchUserDevDataResponse(ISFetchUserDevDataResponse response) {
        // Runs for both success and failure, closing the dialog opened in
        // sendFetchUserDevDataRequest.
        hideProgressDialog();
        if (response.isSuccess()) {
            mAddresses.clear();
            mAddresses.addAll(response.getData().getAddresses());
            mWarehouses.clear();
            mWarehouses.addAll(response.getData().getWarehouses());
            // An existing pick is kept and is not checked against the new list; only a null pick
            // gets the first address.
            if (mAddress == null && !mAddresses.isEmpty()) {
                mAddress = mAddresses.get(0);
            }
            // prefer the warehouse with id 3 as the default
            if (mWarehouse == null) {
                // There is no break, so if several warehouses share that id the last one in the
                // list wins.
                for (ISWarehouse warehouse : mWarehouses) {
                    if (warehouse.getId() == 3L)
                        mWarehouse = warehouse;
                }
            }
            // Fallback when no warehouse has id 3 or none was chosen; stays null if the list is
            // empty.
            if (mWarehouse == null && !mWarehouses.isEmpty()) {
                mWarehouse = mWarehouses.get(0);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            handleError(response);
        }
    }

    private void sendFetchUserDevDataRequest() {
        showProgressDialog();
        getApiService()
            .createFetchUserDevDataRequest()
            .execute();
    }

    /**
     * Clearing first keeps the list at ten entries if hookInControls runs again for a recreated
     * view.
     */
    private void setNumItemsList() {
        mNumItemsList.clear();
        // i runs 0 to 9, so the stored counts are 1 through 10.
        for(int i=0; i<10; i++) {
            mNumItemsList.add(i + 1);
        }
    }

    private View newFooter() {
        View footer = View.inflate(getActivity(), R.layout.list_generatebatch_footer, null);
        footer.findViewById(R.id.btnGenerateBatch).setOnClickListener((view) -> sendGenerateDevBatchRequest());
        return footer;
    }

    @Subscribe
    public void onGenerateDevBatchResponse(ISGenerateDevBatchResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            showToast(getString(R.string.text_batch_generated));
        } else {
            handleError(response);
        }
    }

    private void sendGenerateDevBatchRequest() {
        // Both ids are needed for the builder below; the item count and batch type always have
        // defaults.
        if (mWarehouse == null || mAddress == null) {
            showToast(getString(R.string.text_cannot_generate_batch));
            return;
        }
        showProgressDialog();
        getApiService()
            .createGenerateDevBatchRequest(
                new ISGenerateDevBatchBuilder(mWarehouse.getId(),
                    mAddress.getId(), mBatchType, mNumItems))
            .execute();
    }

    /**
     * Passes resource 0 to ArrayAdapter because getView is overridden and inflates its own row
     * layout.
     */
    private class RowTypeAdapter extends ArrayAdapter<RowType> {
        public RowTypeAdapter(Context context, RowType[] rowTypes) {
            super(context, 0, rowTypes);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one, inflating only when none is
            // given.
            if (null == convertView) {
                convertView = View.inflate(getContext(), R.layout.list_generatebatch_row, null);
            }
            RowType rowType = getItem(position);

            TextView label = (TextView) convertView.findViewById(R.id.tvLabel);
            label.setText(rowType.labelResId);

            TextView value = (TextView) convertView.findViewById(R.id.tvValue);
            switch (rowType) {
                case ADDRESS:
                    // A null value leaves the row's value blank until data loads or the user
                    // picks.
                    value.setText(mAddress == null ? null : mAddress.getStreetAddress());
                    break;
                case WAREHOUSE:
                    value.setText(mWarehouse == null ? null : mWarehouse.getName());
                    break;
                case NUMBER_OF_ITEMS:
                    value.setText(String.valueOf(mNumItems));
                    break;
                case BATCH_TYPE:
                    value.setText(mBatchType.getFormattedName());
                    break;
            }

            return convertView;
        }
    }

    /**
     * Declaration order fixes the on-screen row order, with the item count first.
     */
    enum RowType {

        NUMBER_OF_ITEMS(R.string.text_number_ofitems),
        WAREHOUSE(R.string.text_warehouse),
        ADDRESS(R.string.is_address),
        BATCH_TYPE(R.string.text_batch_type);

        /**
         * Used both as the row label in getView and as the dialog title in onItemClick.
         */
        public final int labelResId;

        RowType(int labelResId) {
            this.labelResId = labelResId;
        }
    }
}
