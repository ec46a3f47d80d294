package com.instacart.instashopper.v2.batch.adapter;

/**
 * Model for an adapter item representing an empty state
 */
public class ISListEmptyAdapterItem extends ISBaseAdapterItem<Void> {
    @Override
    public int getType() {
        return TYPE_EMPTY;
    }

    /**
     * The empty state carries no data; this always returns null.
     */
    @Override
    public Void getData() {
        return null;
    }
}
