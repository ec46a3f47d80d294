/*
 * Queued job that reports to the shopper server how much of a sample or promotion item was found,
 * along with when it was fulfilled. add wraps the item and fulfilment date into a job and enqueues
 * it. The item and date are written to JSON under order_item and fulfilled_at. The injected
 * services are skipped in JSON and supplied again by ISDaggerUtil.inject in the constructor, which
 * Jackson also uses to restore a stored job. executeTask builds the PATCH body from the stored
 * item each time it runs.
 */
package com.instacart.instashopper.v2.job;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;

import io.reactivex.Completable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPatchDeliverySamplingPromotionsServerTapeJob extends ISRelentlessTapeJob<Void> {
    private static final long serialVersionUID = -8402673399224810241L;

    @JsonIgnore @Inject ISDateUtil mDateUtil;

    @JsonProperty("order_item")
    private ISOrderItem mSampleItem;
    @JsonProperty("fulfilled_at")
    private Date mFulFilledAt;

    @JsonCreator
    private ISPatchDeliverySamplingPromotionsServerTapeJob(@JsonProperty("order_item")ISOrderItem sampleItem,
                                                           @JsonProperty("fulfilled_at")Date fulfilledAt) {
        // Fields are set before injection, so the job is complete by the time it reaches the queue
        // or leaves deserialization.
        this.mSampleItem = sampleItem;
        this.mFulFilledAt = fulfilledAt;
        ISDaggerUtil.inject(this);
    }

    @JsonIgnore @Inject @ServerShopperApi
    ISInstacartServer mShopperApiServer;

    public static void add(final ISTapeJobQueue jobQueue, final ISOrderItem sampleItem, final Date fulFilledAt) {
        // sampleItem must be non-null; its id is read for the log.
        Timber.i("---- adding task to Q - job for sending customer samples info on [sample : %s]", sampleItem.getId());
        final ISPatchDeliverySamplingPromotionsServerTapeJob job = new ISPatchDeliverySamplingPromotionsServerTapeJob(sampleItem,fulFilledAt);
        jobQueue.add(job);
    }

    @Override Completable executeTask(CompletedCallback completedCallback) {
        // The view model is rebuilt from the serialized item on every run rather than stored with
        // the job.
        ISOrderItemViewModel itemViewModel = new ISOrderItemViewModel(mSampleItem);
        Map<String, Object> params = new HashMap<>();
        params.put("fulfilled_at",ISDateExt.toStringServerFormat(mFulFilledAt));
        // A sample marked not found always reports quantity_found 0. Otherwise the ordered
        // quantity is reported, so an item ordered at 2 sends 2.
        if (mSampleItem.isSampleNotFound()) {
            params.put("quantity_found",0);
        } else {
            params.put("quantity_found", itemViewModel.getOrderedQuantity());
        }

        // The item id selects the record on the server; only the fulfilled time and quantity
        // travel in the body.
        return mShopperApiServer
            .apiFactory(ISRetrofitEndpoint.class)
            .patchDeliverySamplingPromotions(mSampleItem.getId(),params);

    }
}
