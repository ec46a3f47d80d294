/*
 * Queued job that sends a bag location's found time and found method to the shopper server as a
 * PATCH request. add builds a job and puts it on an ISTapeJobQueue. Only the bag location is
 * written to JSON; the injected services are marked JsonIgnore and filled by ISDaggerUtil.inject
 * in the constructor. Jackson calls that constructor through JsonCreator, so a restored job gets
 * its services back the same way a new one does. executeTask builds the request body and returns
 * its Completable.
 */
package com.instacart.instashopper.v2.job;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPatchDeliveryBagServerTapeJob extends ISRelentlessTapeJob<Void> {
    private static final long serialVersionUID = 3235134879772805063L;

    /**
     * Injected, not serialized; after deserialization these come back from the constructor's
     * inject call.
     */
    @JsonIgnore
    @Inject ISDateUtil mDateUtil;
    @JsonIgnore
    @Inject Locale mLocale;

    @JsonProperty("bag_location")
    private final ISBagLocation mBagLocation;

    @JsonCreator
    private ISPatchDeliveryBagServerTapeJob(@JsonProperty("bag_location")ISBagLocation bagLocation) {
        super();

        this.mBagLocation = bagLocation;
        // Injection happens at the end of construction, after mBagLocation is set, on both the add
        // path and the deserialization path.
        ISDaggerUtil.inject(this);
    }

    @JsonIgnore @Inject @ServerShopperApi
    ISInstacartServer mShopperApiServer;

    public static void add(final ISTapeJobQueue jobQueue, final ISBagLocation bagLocation) {
        // bagLocation must be non-null, since its delivery id is read for the log before the job
        // is built.
        Timber.i("---- adding task to Q - job for sending bag updates on [delivery id : %s]", bagLocation.getOrderDeliveryId());
        final ISPatchDeliveryBagServerTapeJob job = new ISPatchDeliveryBagServerTapeJob(bagLocation);
        jobQueue.add(job);
    }

    @Override Completable executeTask(CompletedCallback completedCallback) {
        Map<String, Object> params = new HashMap<>();
        // Only found_at, as a server-format date string, and found_via go in the body; the
        // delivery id and bag index are passed as separate arguments.
        params.put("found_at",ISDateExt.toStringServerFormat(mBagLocation.getFoundAt()));
        params.put("found_via",mBagLocation.getFoundVia());

        // The request goes through the ServerShopperApi-qualified server, and its result is
        // reported through the returned Completable.
        return mShopperApiServer
            .apiFactory(ISRetrofitEndpoint.class)
            .patchDeliveryBag(mBagLocation.getOrderDeliveryId(),mBagLocation.getIndex(),params);
    }
}
