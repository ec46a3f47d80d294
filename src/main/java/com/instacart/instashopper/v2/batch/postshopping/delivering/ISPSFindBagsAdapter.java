/*
 * Lists a batch's deliveries in delivering order. Deliveries that have no bags get a pending-bags
 * row, and all others get a find-bags row. Each row is bound with an enabled flag, so only the
 * first delivery still missing bags can be worked on until the ones before it are complete or have
 * no bags.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.library.util.ILT;

import java.util.List;

class ISPSFindBagsAdapter extends RecyclerView.Adapter<ISPSCollapsibleViewHolder<ISOrderDelivery, Void>> {

    public final static int TYPE_FIND_BAGS          = 0;
    public final static int TYPE_PENDING_BAGS     = 1;

    private final ISBatch mBatch;

    public ISPSFindBagsAdapter(ISBatch batch){
        mBatch = batch;
    }

    @Override
    public ISPSCollapsibleViewHolder<ISOrderDelivery, Void> onCreateViewHolder(ViewGroup parent, int viewType) {
        ISPSCollapsibleViewHolder<ISOrderDelivery, Void> retVal;
        switch (viewType) {
            case TYPE_PENDING_BAGS:
                retVal = ISPSFindBagsPendingViewHolder.createViewHolder(parent);
                break;

            case TYPE_FIND_BAGS:
            default:
                retVal = ISPSFindBagsViewHolder.createViewHolder(parent);
                break;
        }
        return retVal;
    }

    @Override
    public void onBindViewHolder(ISPSCollapsibleViewHolder holder, int position) {
        ISOrderDelivery delivery = mBatch.getDeliveriesForDelivering().get(position);
        //noinspection unchecked
        holder.bind(delivery, position, isCellEnabled(mBatch, delivery), null);
    }

    @Override
    public int getItemCount() {
        return mBatch.getOrderDeliveries().size();
    }

    @Override
    public int getItemViewType(int position) {
        ISOrderDelivery delivery = mBatch.getDeliveriesForDelivering().get(position);
        // The type depends on whether the delivery has bags, so a delivery moves between row types
        // as its bags change.
        return ILT.isEmpty(delivery.getBags()) ? TYPE_PENDING_BAGS : TYPE_FIND_BAGS;
    }


    /**
     * A delivery that already has all its bags is never enabled. Otherwise it is enabled when it
     * is first, or when the previous delivery has all its bags or has none. For A complete, B
     * missing and C missing, B is enabled and C is not.
     */
    private boolean isCellEnabled(ISBatch batch, ISOrderDelivery delivery) {
        boolean retVal = false;

        List<ISOrderDelivery> deliveries = batch.getDeliveriesForDelivering();

        int i = deliveries.indexOf(delivery);

        ISOrderDeliveryPresenter controller = new ISOrderDeliveryPresenter(delivery);
        if(!controller.hasAllBags()) {
            if(i == 0) {
                retVal = true;
            }
            else {
                ISOrderDelivery prevDelivery = deliveries.get(i - 1);
                ISOrderDeliveryPresenter prevController = new ISOrderDeliveryPresenter(prevDelivery);

                if (prevController.hasAllBags() || prevDelivery.getBags().size() == 0) {
                    retVal = true;
                }
            }
        }
        
        return retVal;
    }


}
