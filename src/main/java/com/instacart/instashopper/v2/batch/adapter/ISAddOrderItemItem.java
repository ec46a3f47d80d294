package com.instacart.instashopper.v2.batch.adapter;

/**
 * Model for adapter item representing an "add item" footer
 */
public class ISAddOrderItemItem extends ISBaseAdapterItem<Void> {
    @Override
    public int getType() {
        return TYPE_FOOTER_ADD_ITEM;
    }

    /**
     * The footer carries no data, so this always returns null.
     */
    @Override
    public Void getData() {
        return null;
    }
}
