package com.instacart.instashopper.v2.batch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base view holder for adapter items
 */
public abstract class ISBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holders are reused by RecyclerView, so setAdapterItem must reset every view it touches
     * rather than assume a fresh row.
     */
    public ISBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets up the view for a given adapter item
     *
     * @param adapterItem the adapter item
     */
    public abstract void setAdapterItem(ISBaseAdapterItem adapterItem);
}
