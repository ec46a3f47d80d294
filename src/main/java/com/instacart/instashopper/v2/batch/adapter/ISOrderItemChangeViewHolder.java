/*
 * Shows an order item beside its replacement in an ISOrderItemDoubleView row. setOrderItem takes
 * the replacement item and quantity from the item's last recorded change, or from its substitute
 * when there is no change. It then fills the view and fades the content unless the item's status
 * is to_refund. A click posts the bound item as an ISOrderItemSelectedEvent.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISOrderItemSelectedEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;

import javax.inject.Inject;

public class ISOrderItemChangeViewHolder extends ISBaseViewHolder {

    public static final int LAYOUT_ID = R.layout.view_order_item_replacement;

    private final ISBatch mBatch;
    private ISOrderItemDoubleView mOrderItemView;
    private ISOrderItem mOrderItem;

    @Inject ISOrderApi mOrderApi;

    public ISOrderItemChangeViewHolder(View itemView, ISBatch batch) {
        super(itemView);
        ISDaggerUtil.inject(this);
        mBatch = batch;
        mOrderItemView = (ISOrderItemDoubleView) itemView;
        mOrderItemView.setOnClickListener(view -> {
            ISV.getApplication(view.getContext()).getEventBus().post(new ISOrderItemSelectedEvent(mOrderItem));
        });
    }

    @Override
    public void setAdapterItem(ISBaseAdapterItem adapterItem) {
        ISOrderItemChangeAdapterItem item = (ISOrderItemChangeAdapterItem) adapterItem;
        setOrderItem(item.getData());
    }

    public void setOrderItem(ISOrderItem orderItem) {
        mOrderItem = orderItem;
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(mOrderItem);
        ISOrderDelivery orderDelivery = mOrderApi.findDelivery(mOrderItem.getOrderDeliveryId());
        // The quantity stays -1.0 when there is no last change and no substitute, so the view gets
        // a null replacement item with quantity -1.0.
        double replacementQuantity = -1.0;
        ISItem replacementItem;
        ISOrderItemChange lastChange = orderItemViewModel.getLastOrderItemChange();
        if (lastChange == null) {
            replacementItem = mOrderItem.getSubstitute();
            if (replacementItem != null) {
                replacementQuantity = getPickedQty(replacementItem);
            }
        } else {
            replacementItem = lastChange.getItem();
            // A replaced item shows the quantity that was actually picked. Any other status shows
            // the quantity stored on the change itself: a change holding 2 on an item that is not
            // replaced shows 2, whatever was picked.
            if (mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced) {
                replacementQuantity = getPickedQty(replacementItem);
            } else {
                replacementQuantity = lastChange.getQty();
            }
        }
        mOrderItemView.showPriceInformation(false);
        mOrderItemView.populate(mBatch, orderDelivery, mOrderItem, replacementItem, replacementQuantity);
        // fadeContent gets false only when the status equals to_refund. A null status gives true,
        // because equals is called on the constant.
        mOrderItemView.fadeContent(!ISOrderItem.OrderItemStatus.to_refund.equals(mOrderItem.getStatus()));
    }

    private double getPickedQty(ISItem replacementItem) {
        // The replacement item decides between weight and count, but both values are read from the
        // original order item. For example, a replacement sold by weight yields
        // mOrderItem.getDeliveredWeight().
        ISItemViewModel itemViewModel = new ISItemViewModel(replacementItem);
        return itemViewModel.useWeightAsUnit() ? mOrderItem.getDeliveredWeight() : mOrderItem.getQtyPicked();
    }
}
