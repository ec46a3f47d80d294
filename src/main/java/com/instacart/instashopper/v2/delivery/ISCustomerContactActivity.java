/*
 * Shows the customer contact header above a list of the delivery's items that need review.
 * hookInControls() builds the header, the divider and the adapter, then loads the items. Each
 * onStart() requests the delivery's contact info from the network. The @Subscribe response handler
 * copies the masking flag, the verified-replacement fields and the phone number into the stored
 * batch and delivery, then refreshes the header and the list. Tapping an item opens
 * ISItemPickActivity for a result.
 */
package com.instacart.instashopper.v2.delivery;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.delivery.view.ISCustomerContactHeader;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISShallowOrderDelivery;
import com.instacart.instashopper.v2.network.ISFetchContactInfoForDeliveryResponse;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.widget.ISBasePickAdapter;
import com.instacart.library.network.ILNetworkRequest;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ISCustomerContactActivity extends ISBaseContactActivity {

    private ISBasePickAdapter mAdapter;
    /**
     * This list hides the base class's mItems; the adapter and reloadItems() both use this one.
     */
    private final List<ISOrderItem> mItems = new ArrayList<>();
    private ListView mListView;
    private ISCustomerContactHeader mContactHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        setTitle(R.string.text_contact_customer);
    }

    @Override
    protected void hookInControls() {
        mListView = findViewById(R.id.listView);

        // add header view components, need to be done before ListView is rendered
        mContactHeader = (ISCustomerContactHeader) View.inflate(this, R.layout.list_customercontact_header, null);
        // Passing this as the listener sends the header's contact taps to onContactCustomer().
        mContactHeader.setupViews(getBatch(), getDelivery(), this);

        mListView.addHeaderView(mContactHeader);

        // Use solid color divider
        Drawable divider = new ColorDrawable(getResources().getColor(R.color.is_divider));
        mListView.setDivider(divider);
        mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.is_divider));

        // Set adapter
        mAdapter = new VerifyAdapter(mBatchId);
        mListView.setAdapter(mAdapter);

        // Items are loaded after the adapter exists, so the refresh inside reloadItems() reaches
        // it.
        reloadItems();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The contact info is fetched again on every start, and a progress dialog stays up until
        // the response arrives.
        fetchContactInfo();
    }

    @Subscribe
    public void onFetchContactInfoForDeliveryResponse(ISFetchContactInfoForDeliveryResponse event) {
        // The progress dialog is hidden on success and on error alike.
        hideProgressDialog();

        if (event.isSuccess()) {
            // In demo mode, or when the response has no shallow delivery, nothing is updated,
            // though the dialog is still hidden.
            if (!isDemoMode() && event.getData().getShallowOrderDelivery() != null) {
                ISShallowOrderDelivery shallowDelivery = event.getData().getShallowOrderDelivery();
                ISBatch batch = mOrderApi.findBatch(mBatchId);
                // The batch lookup is used without a null check.
                batch.setUseTwilioMasking(shallowDelivery.useMasking());

                ISOrderDelivery delivery = getDelivery();
                delivery.setVerifiedReplacementAt(shallowDelivery.getVerifiedReplacementAt());
                delivery.setVerifiedReplacementsSource(shallowDelivery.getVerifiedReplacementsSource());
                // set attached phone number to the delivery
                delivery.getUser().setPhone(shallowDelivery.getPhone());
                // The delivery's own user is updated unchecked, while the order's user may be null
                // and is then skipped.
                if (delivery.getOrder().getUser() != null) {
                    delivery.getOrder().getUser().setPhone(shallowDelivery.getPhone());
                }

                // The header is rebuilt so it shows the new phone number and masking setting.
                mContactHeader.setupViews(getBatch(), getDelivery(), this);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            handleError(event);
        }
    }

    private void fetchContactInfo() {
        ISOrderDelivery orderDelivery = getDelivery();

        if (orderDelivery == null) {
            Timber.tag(getClass().getSimpleName()).d(".fetchContactInfo: getDelivery() is NULL !");
            finish();
            return;
        }

        showProgressDialog();

        ILNetworkRequest request = getApiService().createFetchContactInfoForDeliveryRequest(orderDelivery.getId());
        request.execute();
    }

    private void reloadItems() {
        mItems.clear();

        ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(getDelivery());

        // Only items whose view model reports isNeedsReview() are kept, in the order the presenter
        // sorts them.
        mItems.addAll(orderDeliveryController.getSortedOrderItems(orderItem -> {
            ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
            return orderItemViewModel.isNeedsReview();
        }));

        // The null check covers calls made before hookInControls() has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected class VerifyAdapter extends ISBasePickAdapter {
        public VerifyAdapter(long batchId) {
            super(ISCustomerContactActivity.this, ISCustomerContactActivity.this.mItems, batchId, ISCustomerContactActivity.this.getDbApi());
        }

        @Override
        protected void hookInRow(int position, View row) {
            super.hookInRow(position, row);
            // Header rows get no click handler.
            if (!isHeader(position)) {
                row.findViewById(R.id.itemLayout).setOnClickListener(view -> {
                    ISOrderItem orderItem = (ISOrderItem) getItem(position);
                    ISActivityUtil.startActivityForResult(
                            ISCustomerContactActivity.this,
                            ISItemPickActivity.class,
                            mBatchId,
                            orderItem.getId(),
                            ISActivityUtil.RequestCodes.RELOAD);
                    ISActivityUtil.setAnimBottomAndNothing(ISCustomerContactActivity.this);});
            }
        }

        @Override
        protected String getHeader(ISOrderItem orderItem) {
            // Every item returns the same header text, so all rows fall under one upper-cased
            // section.
            return ISCustomerContactActivity.this.getString(R.string.text_items_toreview).toUpperCase();
        }
    }
}
