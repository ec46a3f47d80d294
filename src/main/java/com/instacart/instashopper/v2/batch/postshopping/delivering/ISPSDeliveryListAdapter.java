/*
 * Lists a batch's deliveries in a RecyclerView, creating holders through
 * ISPSDeliveryListViewHolder and binding each position to the matching entry of
 * getDeliveriesForDelivering.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.model.ISBatch;

class ISPSDeliveryListAdapter extends RecyclerView.Adapter<ISPSDeliveryListViewHolder> {

  private final ISBatch mBatch;

  public ISPSDeliveryListAdapter(ISBatch batch) {
    mBatch = batch;
  }

  @Override public ISPSDeliveryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return ISPSDeliveryListViewHolder.createViewHolder(parent);
  }

  @Override public void onBindViewHolder(ISPSDeliveryListViewHolder holder, int position) {
    holder.bind(mBatch, mBatch.getDeliveriesForDelivering().get(position));
  }

  @Override public int getItemCount() {
    // The count comes from getOrderDeliveries while onBindViewHolder indexes
    // getDeliveriesForDelivering, so the two lists must be the same length.
    return mBatch.getOrderDeliveries().size();
  }
}
