/*
 * Turns one batch into list rows. Each row holder comes from
 * ISPSStagePickupBatchViewHolder.createViewHolder, and each row is bound with the batch plus the
 * delivery at its position in getDeliveriesForDelivering.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.model.ISBatch;

class ISPSStagePickupBatchAdapter extends RecyclerView.Adapter<ISPSStagePickupBatchViewHolder> {

    private final ISBatch mBatch;

    public ISPSStagePickupBatchAdapter(final ISBatch batch) {
        mBatch = batch;
    }

    @Override
    public ISPSStagePickupBatchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return ISPSStagePickupBatchViewHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ISPSStagePickupBatchViewHolder holder, final int position) {
        holder.bind(mBatch, mBatch.getDeliveriesForDelivering().get(position));
    }

    @Override
    public int getItemCount() {
        // The number of rows equals the size of the batch's getOrderDeliveries list.
        return mBatch.getOrderDeliveries().size();
    }
}
