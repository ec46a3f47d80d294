/*
 * Abstract base for background jobs that are stored in a Tape queue and written as polymorphic
 * JSON, where a "type" property holds the registered name of the concrete subclass. Each job
 * carries an analytics time interval and a demo-mode flag. When run through Task.execute it gets a
 * CompletedCallback, which it uses to read offline state, register its subscriptions, send
 * analytics and report success or failure.
 */
package com.instacart.instashopper.v2.job;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.squareup.tape.Task;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Deserialization maps the "type" value back to a class only through this list, so a new subclass
 * needs its own entry here before queued instances of it can be read back.
 */
@SuppressWarnings("WeakerAccess")
@JsonTypeInfo(property = "type", use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({

        @JsonSubTypes.Type(name = "ISPatchDeliverySamplingPromotionsServerTapeJob",
                value = ISPatchDeliverySamplingPromotionsServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPatchDeliveryServerTapeJob",
                value = ISPatchDeliveryServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPutDeliveryBagsServerTapeJob",
                value = ISPutDeliveryBagsServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPutOrPostOrderItemChangeServerTapeJob",
                value = ISPutOrPostOrderItemChangeServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISWorkflowUpdateServerTapeJob",
                value = ISWorkflowUpdateServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPatchDeliveryBagServerTapeJob",
                value = ISPatchDeliveryBagServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPostDeliveryAlcoholIdentificationsServerTapeJob",
                value = ISPostDeliveryAlcoholIdentificationsServerTapeJob.class),

        @JsonSubTypes.Type(name = "ISPutOrPostCustomItemServerTapeJob",
                value = ISPutOrPostCustomItemServerTapeJob.class)

})
public abstract class ISTapeJob implements Task<ISTapeJob.CompletedCallback> {
    private static final long serialVersionUID = 6390782307209963405L;


    // Starts as a fresh interval, so a job read back without this key still has a non-null
    // interval for the processor's success analytics.
    @JsonProperty("time_interval")
    private ISAnalyticsDataBuilder.TimeInterval mTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();

    // When true but the app is no longer in demo mode, the processor drops the job instead of
    // running it.
    private boolean mDemoMode;

    ISTapeJob() {
    }


    ISAnalyticsDataBuilder.TimeInterval getTimeInterval() {
        return mTimeInterval;
    }

    void setTimeInterval(ISAnalyticsDataBuilder.TimeInterval timeInterval) {
        // A null argument is ignored, which keeps the field non-null for callers such as
        // trackJobQSuccessAnalytics that call getTimeInterval().stop().
        if (timeInterval == null) return;
        mTimeInterval = timeInterval;
    }

    boolean isDemoMode() {
        return mDemoMode;
    }

    void setDemoMode(boolean demoMode) {
        mDemoMode = demoMode;
    }

    // Implemented by ISTapeJobProcessorService; a job reports its outcome through onSuccess or
    // onFailure, and the service then moves the queue forward.
    interface CompletedCallback {
        CompositeDisposable getDisposables();

        boolean isOffline();

        void onSuccess();

        void onFailure(Throwable error);

        void onTrackJob(ISAnalyticsDataBuilder analyticsData);
    }
}
