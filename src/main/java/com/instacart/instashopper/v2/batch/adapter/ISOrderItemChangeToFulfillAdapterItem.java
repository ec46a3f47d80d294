package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.model.ISOrderItem;

/**
 * Represent a change in the order item list that needs to be fulfilled
 */
public class ISOrderItemChangeToFulfillAdapterItem extends ISBaseOrderItemAdapterItem {
    /**
     * Changed order item that still needs fulfilling; it differs from ISOrderItemChangeAdapterItem
     * only in its type code.
     */
    public ISOrderItemChangeToFulfillAdapterItem(ISOrderItem orderItem) {
        super(orderItem);
    }

    @Override
    public int getType() {
        return TYPE_ITEM_CHANGE_TO_FULFILL;
    }
}
