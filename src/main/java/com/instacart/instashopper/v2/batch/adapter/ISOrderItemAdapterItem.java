/*
 * Wraps one order item as a list entry of type TYPE_ITEM_TO_FIND, with that order item as its
 * data.
 */
package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.model.ISOrderItem;

/**
 * Model for an order item to find
 */
public class ISOrderItemAdapterItem extends ISBaseOrderItemAdapterItem {
    public ISOrderItemAdapterItem(ISOrderItem orderItem) {
        super(orderItem);
    }

    @Override
    public int getType() {
        return TYPE_ITEM_TO_FIND;
    }
}
