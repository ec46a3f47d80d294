package com.instacart.instashopper.v2.batch.adapter;

import com.instacart.instashopper.v2.model.ISOrderItem;

/**
 * Model for a generic adapter item which uses an order item
 */
public abstract class ISBaseOrderItemAdapterItem extends ISBaseAdapterItem<ISOrderItem> {
    /**
     * Set once at construction and never reassigned; getData returns this same instance, and null
     * is accepted as given.
     */
    private ISOrderItem mOrderItem;

    public ISBaseOrderItemAdapterItem(ISOrderItem orderItem) {
        mOrderItem = orderItem;
    }

    @Override
    public ISOrderItem getData() {
        return mOrderItem;
    }
}
