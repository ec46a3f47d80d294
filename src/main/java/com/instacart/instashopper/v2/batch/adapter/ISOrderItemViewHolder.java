/*
 * Shows one order item in a row whose root view is an ISOrderItemSingleView. The order API is
 * injected in the constructor and used on each bind to look up the item's delivery. The view is
 * filled only when that delivery is found; otherwise it is made invisible and a warning is logged.
 * Tapping the row posts the currently bound item on the application's event bus.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISOrderItemSelectedEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;

import javax.inject.Inject;

import timber.log.Timber;

public class ISOrderItemViewHolder extends ISBaseViewHolder
{
    public static final int LAYOUT_ID = R.layout.view_order_item;

    private static final String TAG = ISOrderItemViewHolder.class.getSimpleName();

    @Inject
    ISOrderApi mOrderService;

    private final boolean mLargeSize;

    private ISOrderItemSingleView mOrderItemView;

    private final ISBatch mBatch;

    private ISOrderItem mOrderItem;

    public ISOrderItemViewHolder(@NonNull View itemView, @Nullable ISBatch batch)
    {
        this(itemView, batch, false);
    }

    public ISOrderItemViewHolder(@NonNull View itemView, @Nullable ISBatch batch, boolean largeSize)
    {
        super(itemView);
        // Fills mOrderService, which setOrderItem needs for the delivery lookup on every bind.
        ISDaggerUtil.inject(this);

        mBatch = batch;
        mLargeSize = largeSize;

        // The layout's root must be an ISOrderItemSingleView, or this cast throws
        // ClassCastException.
        mOrderItemView = (ISOrderItemSingleView) itemView;
        // mOrderItem is read at click time, so the event carries whichever item was bound last, or
        // null before any bind.
        mOrderItemView.setOnClickListener((view) ->
                ISV.getApplication(view.getContext()).getEventBus().post(new ISOrderItemSelectedEvent(mOrderItem)));
    }

    /**
     * Accepts only ISOrderItemAdapterItem rows; any other row makes the cast throw.
     */
    @Override
    public void setAdapterItem(ISBaseAdapterItem adapterItem)
    {
        // Help Cast the adapterItem
        ISOrderItemAdapterItem orderItemToFindAdapterItem = (ISOrderItemAdapterItem) adapterItem;
        setOrderItem(orderItemToFindAdapterItem.getData());
    }

    public void setOrderItem(@NonNull ISOrderItem orderItem)
    {
        mOrderItem = orderItem;

        ISOrderDelivery orderDelivery = mOrderService.findDelivery(mOrderItem.getOrderDeliveryId());
        // With no delivery, the view is not populated for this item; it is hidden and a warning is logged.
        if (orderDelivery == null)
        {
            Timber.tag(TAG).w("setOrderItem delivery null for order item id %s, unlisted? %s",
                    mOrderItem.getId(), mOrderItem.getItem().isUnlisted());
            mOrderItemView.setVisibility(View.INVISIBLE);
            return;
        }

        // A recycled holder may have been hidden by an earlier bind that had no delivery, so
        // visibility is restored before populating.
        mOrderItemView.setVisibility(View.VISIBLE);
        mOrderItemView.showPriceInformation(false);
        mOrderItemView.populate(mBatch, orderDelivery, mOrderItem);
        mOrderItemView.setLargeSize(mLargeSize);
    }
}
