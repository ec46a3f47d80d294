/*
 * Binds one order item to an ISOrderItemChangeToFulfillView row in a RecyclerView list. The
 * constructor injects dependencies and then wires a click that posts the bound item as an
 * ISOrderItemSelectedEvent. Each bind, through setAdapterItem or setOrderItem, replaces that item
 * and looks up its delivery through the injected ISOrderApi. It then fills the view with price
 * information hidden.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISOrderItemSelectedEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISOrderItemChangeToFulfillView;

import javax.inject.Inject;

public class ISOrderItemChangeToFulfillViewHolder extends ISBaseViewHolder {

    public static final int LAYOUT_ID = R.layout.view_order_item_change_to_fulfill;

    private final ISBatch mBatch;
    private ISOrderItemChangeToFulfillView mOrderItemView;
    private ISOrderItem mOrderItem;

    @Inject ISOrderApi mOrderService;

    public ISOrderItemChangeToFulfillViewHolder(View itemView, ISBatch batch) {
        super(itemView);
        // Injection has to happen here, before any bind, because setOrderItem reads mOrderService.
        ISDaggerUtil.inject(this);
        mBatch = batch;
        mOrderItemView = (ISOrderItemChangeToFulfillView) itemView;
        mOrderItemView.setOnClickListener(view -> {
            // mOrderItem is read when the click happens rather than captured here, so a recycled
            // holder posts whichever item was bound to it last.
            ISV.getApplication(view.getContext()).getEventBus().post(new ISOrderItemSelectedEvent(mOrderItem));
        });
    }

    @Override
    public void setAdapterItem(ISBaseAdapterItem adapterItem) {
        ISOrderItemChangeToFulfillAdapterItem item = (ISOrderItemChangeToFulfillAdapterItem) adapterItem;
        setOrderItem(item.getData());
    }

    public void setOrderItem(ISOrderItem orderItem) {
        mOrderItem = orderItem;
        ISOrderDelivery orderDelivery = mOrderService.findDelivery(mOrderItem.getOrderDeliveryId());
        mOrderItemView.showPriceInformation(false);
        mOrderItemView.populate(mBatch, orderDelivery, orderItem);
    }
}
