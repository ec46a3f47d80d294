/*
 * Shows a batch in a RecyclerView as one header row followed by one row per order delivery, sorted
 * by delivery index. setBatch is the entry point: it rebuilds the delivery list from the batch and
 * hands the old and new item counts to ISV. Position 0 is always the header, and position n maps
 * to delivery n-1. The header holder shows the warehouse name, logo, address and customer count,
 * and opens a map from its button. Delivery rows get a summary text and a map button wired to the
 * listener passed in, and the divider callbacks place a bottom divider only under the last row.
 */
package com.instacart.instashopper.v2.batch;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchController;
import com.instacart.instashopper.v2.model.ISBatchType;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWarehouse;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays a list of orders in a batch
 */
public class ISBatchAcknowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ISDividerWithMarginDecorator.DividerAdapter {
    /**
     * The header uses view type 0 and appears only at position 0; every other position uses the
     * delivery type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ORDER_DELIVERY = 1;
    /**
     * Holds the batch's deliveries sorted by index, and position minus one indexes into this list.
     */
    private final List<ISOrderDelivery> mOrderDeliveries = new ArrayList<>();
    private final ISOrderDeliveryViewHolder.OnDeliveryClickedListener mDeliveryClickListener;
    /**
     * Null until setBatch receives a batch. With no batch the list is empty, so only the header is
     * bound, and it skips setBatch.
     */
    private ISBatch mBatch;
    private Resources mResources;

    public ISBatchAcknowledgeAdapter(ISOrderDeliveryViewHolder.OnDeliveryClickedListener deliveryClickListener, Resources resources) {
        mDeliveryClickListener = deliveryClickListener;
        mResources = resources;
    }

    @Override
    public boolean needsDividerTop(int position) {
        return false;
    }

    @Override
    public boolean needsDividerBottom(int position) {
        // With 2 deliveries getItemCount is 3, so only position 2, the last delivery, gets a
        // bottom divider; with no deliveries the header at position 0 gets it.
        return position == getItemCount() - 1;
    }

    @Override
    public int getMarginLeft(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so the count is 1 even before any batch is set.
        return mOrderDeliveries.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0? TYPE_HEADER : TYPE_ORDER_DELIVERY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_HEADER:
                View view = ISV.inflateViewForRecyclerView(parent.getContext(), BatchHeaderViewHolder.LAYOUT_ID);
                holder = new BatchHeaderViewHolder(view);
                break;
            case TYPE_ORDER_DELIVERY:
            default:
                view = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.row_order_delivery);
                // Delivery rows are made non-clickable on a white background, so taps reach only
                // the row's button.
                view.setClickable(false);
                view.setBackgroundResource(R.color.is_white_0);
                holder = new ISOrderDeliveryViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(getItemViewType(position)) {
            case TYPE_HEADER:
                BatchHeaderViewHolder headerViewHolder = (BatchHeaderViewHolder)holder;
                // The header can be bound before setBatch; it then keeps whatever its layout shows
                // by default.
                if (mBatch != null)
                    headerViewHolder.setBatch(mBatch);
                break;
            case TYPE_ORDER_DELIVERY:
                ISOrderDeliveryViewHolder orderDeliveryViewHolder = (ISOrderDeliveryViewHolder) holder;
                // Shift by one to skip the header row.
                final ISOrderDelivery orderDelivery = mOrderDeliveries.get(position - 1);
                orderDeliveryViewHolder.setOrderDelivery(mBatch, orderDelivery);
                orderDeliveryViewHolder.setInformationText(getInfoText(orderDelivery));
                orderDeliveryViewHolder.displayIfIsRedeliveryText();
                Button button = orderDeliveryViewHolder.getButton();
                // The map button is visible only for delivery batches, but its text and listener
                // are set either way.
                ILV.setVisibility(button, mBatch.getBatchType() == ISBatchType.delivery);
                button.setText(R.string.button_view_map);
                // The lambda captures this row's final delivery, so a tap reports the delivery the
                // row was bound to.
                button.setOnClickListener(view -> mDeliveryClickListener.onDeliveryClicked(orderDelivery));

                break;
        }

    }

    /**
     * Full-service batches start with the street address on its own line. Delivery-only batches
     * with bags then show a bag count. Otherwise a non-zero item count adds the items and units
     * plurals joined by a space, e.g. 3 items and 7 units give the plural strings for 3 and 7.
     * With no bags and zero items, only the address line, or empty text, remains.
     */
    private String getInfoText(final ISOrderDelivery delivery) {
        int nbItems = delivery.getOrderItemCount();
        // The unit count is cast to int, which drops any fractional part.
        int nbUnits = (int)delivery.getUnitCount();

        StringBuffer sb = new StringBuffer();
        if (mBatch.isFullService()) {
            sb.append(new ISOrderDeliveryAddressPresenter(delivery.getAddress()).getDisplayStreetAddress());
            sb.append("\n");
        }
        if (mBatch.isDeliveryOnly() && ILT.isNotEmpty(delivery.getBags())) {
            int numBags = delivery.getBags().size();
            sb.append(mResources.getQuantityString(R.plurals.plural_num_bags, numBags, numBags));
        } else if (nbItems > 0) {
            sb.append(mResources.getQuantityString(R.plurals.nb_items_in_order, nbItems, nbItems));
            sb.append(" ");
            sb.append(mResources.getQuantityString(R.plurals.nb_units_in_order, nbUnits, nbUnits));
        }
        return sb.toString();
    }

    public void setBatch(final ISBatch batch) {
        mBatch = batch;

        // The count is read before clearing so the refresh below knows the previous size; when the
        // batch is null both counts are 1.
        int oldCount = getItemCount();
        mOrderDeliveries.clear();
        if (mBatch != null) {
            mOrderDeliveries.addAll(mBatch.getOrderDeliveries());
            // Ascending by delivery index, so rows follow the index rather than the batch's list
            // order.
            Collections.sort(mOrderDeliveries, (lhs, rhs) -> lhs.getIndex() - rhs.getIndex());
        }
        int newCount = getItemCount();

        ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
    }

    /**
     * The header row injects its analytics dependency and binds its views at construction, then
     * receives data from setBatch.
     */
    public static class BatchHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int LAYOUT_ID = R.layout.row_batch_acknowledge_information;

        @Bind(R.id.batch_acknowledge_warehouse_layout)
        View mWarehouseLayout;
        @Bind(R.id.batch_acknowledge_warehouse_logo_imageview)
        ImageView mWarehouseLogoImageView;
        @Bind(R.id.batch_acknowledge_warehouse_name_textview)
        TextView mWarehouseNameTextView;
        @Bind(R.id.batch_acknowledge_warehouse_address_textview)
        TextView mWarehouseAddressTextView;
        @Bind(R.id.batch_acknowledge_warehouse_address_button)
        Button mMapButton;
        @Bind(R.id.batch_acknowledge_customer_section_textview)
        TextView mCustomerSectionTextView;

        @Inject
        ISAnalyticsApi mAnalyticsApi;

        private ISBatch mBatch;

        public BatchHeaderViewHolder(final View itemView) {
            super(itemView);
            // Injection and view binding must finish before the click listener is attached,
            // because mMapButton is only set by ButterKnife.bind.
            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            mMapButton.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.batch_acknowledge_warehouse_address_button:
                    // Both calls read mBatch, so the button relies on setBatch having run. The tap
                    // is tracked with the batch attached before the map opens for the batch id.
                    mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.brand_new.start_shopping.store_view_map").with(mBatch));
                    ISActivityUtil.openMap(ISV.getActivity(view), mBatch.getId());
                    break;
            }
        }

        public void setBatch(final ISBatch batch) {
            mBatch = batch;

            ISBatchController batchController = new ISBatchController(batch);
            final ISWarehouseLocation warehouseLocation = batchController.getWarehouseLocation();

            String warehouseLogoUrl = null;
            String warehouseName = null;

            // The whole warehouse block is hidden when the controller finds no location, even if
            // the batch itself has a warehouse.
            ILV.setVisibility(mWarehouseLayout, warehouseLocation != null);

            // The batch's own warehouse is preferred for name and logo; the location's warehouse
            // fills only values still null.
            ISWarehouse warehouse = mBatch.getWarehouse();
            if (warehouse != null) {
                warehouseLogoUrl = warehouse.getLogoUrl();
                warehouseName = warehouse.getName();
            }

            if (warehouseLocation != null) {
                if (warehouseLocation.getWarehouse() != null) {
                    if (warehouseLogoUrl == null)
                        warehouseLogoUrl = warehouseLocation.getWarehouse().getLogoUrl();
                    if (warehouseName == null)
                        warehouseName = warehouseLocation.getWarehouse().getName();
                }

                // Street above city on two lines; the address text is set only when a location
                // exists.
                String address = String.format("%s\n%s", warehouseLocation.getStreet(), warehouseLocation.getCity());
                mWarehouseAddressTextView.setText(address);
            }

            // The logo view is hidden for a null or empty URL, while any non-null URL starts an
            // image request into it.
            ILV.setVisibility(mWarehouseLogoImageView, ILT.isNotEmpty(warehouseLogoUrl));
            if (warehouseLogoUrl != null) {
                final ISImageRequestBuilder request = new ISImageRequestBuilder(ISV.getApplication(mWarehouseLogoImageView.getContext()).getImageApi().getImageService(), warehouseLogoUrl, mWarehouseLogoImageView);
                request.execute();
            }
            mWarehouseNameTextView.setText(warehouseName);

            int nbDeliveries = mBatch.getOrderDeliveries().size();
            // No format arguments are passed, so the count only selects the plural form, e.g. one
            // versus several customers.
            String sectionTitle = mCustomerSectionTextView.getResources().getQuantityString(R.plurals.text_customers, nbDeliveries);
            mCustomerSectionTextView.setText(sectionTitle);
        }

        private String getWarehouseInstructions() {
            // for delivery only, we show the staged orders location information, not the generic in-store information
            return mBatch.getBatchType() == ISBatchType.delivery_only && mBatch.getSuggestedWarehouseLocation() != null ? mBatch.getSuggestedWarehouseLocation().getStagedOrdersLocation() : mBatch.getWarehouseShoppersInfo();
        }

    }


}
