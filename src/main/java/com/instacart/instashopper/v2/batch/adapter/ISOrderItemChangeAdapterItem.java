package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.model.ISOrderItem;

/**
 * Represent a change in the order item list
 */
public class ISOrderItemChangeAdapterItem extends ISBaseOrderItemAdapterItem {

    /**
     * Row for a changed order item, reported as TYPE_ITEM_CHANGE.
     */
    public ISOrderItemChangeAdapterItem(ISOrderItem orderItem) {
        super(orderItem);
    }

    @Override
    public int getType() {
        return TYPE_ITEM_CHANGE;
    }
}
