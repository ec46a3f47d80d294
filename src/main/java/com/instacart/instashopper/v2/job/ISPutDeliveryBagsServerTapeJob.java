package com.instacart.instashopper.v2.job;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A tape job that sends the bag info of a {@link com.instacart.instashopper.v2.model.ISOrderDelivery} to the server.
 */
public class ISPutDeliveryBagsServerTapeJob extends ISRelentlessTapeJob<Void> {

    private static final String TAG = ISPutDeliveryBagsServerTapeJob.class.getSimpleName();

    private static final long serialVersionUID = 2210747560439349053L;

    /**
     * Left out of the JSON form of the job. The constructor injects it again after Jackson
     * rebuilds the job.
     */
    @JsonIgnore
    @Inject
    @ServerShopperApi
    ISInstacartServer mShopperApiServer;

    @JsonProperty("delivery")
    private ISOrderDelivery mDelivery;

    /**
     * Jackson builds the job through this constructor when the queue reads it back.
     */
    @JsonCreator
    private ISPutDeliveryBagsServerTapeJob(@JsonProperty("delivery") ISOrderDelivery delivery) {
        mDelivery = delivery;
        ISDaggerUtil.inject(this);
    }

    /**
     * Adds a delivery job to the given queue
     */
    public static void add(ISTapeJobQueue tapeJobQueue, ISOrderDelivery delivery) {
        // Unlike the alcohol identification job, add queues the job without checking its content.
        Timber.tag(TAG).i("---- adding task to Q - job for updating bag info on [delivery : %s]", delivery.getId());
        ISPutDeliveryBagsServerTapeJob job = new ISPutDeliveryBagsServerTapeJob(delivery);
        tapeJobQueue.add(job);
    }



    /**
     * Issues a put request with the delivery's bags to the server.
     * @return completes if the bags were sent to the server without exception, otherwise it errors
     */
    @Override
    Completable executeTask(ISTapeJob.CompletedCallback completedCallback) {
        // bags are the only field sent with the server request
        Map<String, Object> requestParams = new HashMap<>();
        // The bags are read when the job runs, from the delivery the job holds, not when it is
        // added.
        requestParams.put("bags", mDelivery.getBags());
        return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).putOrderDeliveryBags(mDelivery.getId(), requestParams);
    }
}
