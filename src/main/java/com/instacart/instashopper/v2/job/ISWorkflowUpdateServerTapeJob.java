/*
 * Sends one workflow state transition, for either a batch or a delivery, to the server as a queued
 * job. The static add methods build a job holding exactly one of the two and put it on the job
 * queue. Jackson stores only those two fields. Each time a job is built, including when it is read
 * back, the constructor injects the ignored dependencies again and records a clock-offset
 * analytics event. executeTask posts the state and transition time and turns a non-success
 * response into an error of the returned Completable.
 */
package com.instacart.instashopper.v2.job;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.ext.ISDateExt;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;

import io.reactivex.Completable;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISWorkflowUpdateServerTapeJob extends ISRelentlessTapeJob<Void> {

    private static final long serialVersionUID = -3248809184803501776L;

    private static final String TAG = ISWorkflowUpdateServerTapeJob.class.getSimpleName();

    /**
     * Not serialized; these are filled again by injection in the constructor after a job is read
     * back from the queue file.
     */
    @JsonIgnore @Inject @ServerShopperApi ISInstacartServer mShopperApiServer;
    @JsonIgnore @Inject ISDateUtil mDateUtil;
    @JsonIgnore @Inject ISAnalyticsApi mAnalyticsApi;
    @JsonIgnore @Inject ISTrueTime mTrueTime;

    @JsonProperty("batch")
    private ISBatch mBatch;

    @JsonProperty("delivery")
    private ISOrderDelivery mDelivery;

    public static void add(ISTapeJobQueue jobQueue, ISBatch batch) {
        // The batch and its workflow must be non-null, since both are read for this log line
        // before the job is built.
        Timber
                .tag(TAG)
                .v("adding task to Q - job for sending Workflow update [batch : %s] [%s : %s]",
                        batch.getId(),
                        batch.getWorkflow().getState(),
                        batch.getWorkflow().getTransitionedAt());
        Timber.tag("kg").d(".... adding batch workflow state update job to Q");

        // Passing null for the delivery makes executeTask and trackDeviceOffset take the batch
        // branch.
        ISWorkflowUpdateServerTapeJob tapeJob = new ISWorkflowUpdateServerTapeJob(batch, null);
        tapeJob.setTimeInterval(new ISAnalyticsDataBuilder.TimeInterval());

        jobQueue.add(tapeJob);
    }

    public static void add(ISTapeJobQueue jobQueue, ISOrderDelivery delivery) {
        Timber
                .tag(TAG)
                .v("adding task to Q - job for sending Workflow update [delivery : %s] [%s : %s]",
                        delivery.getId(),
                        delivery.getWorkflow().getState(),
                        delivery.getWorkflow().getTransitionedAt());
        Timber.tag("kg").d(".... adding delivery workflow state update job to Q");

        // With the batch null, both executeTask and trackDeviceOffset read the delivery instead.
        ISWorkflowUpdateServerTapeJob tapeJob = new ISWorkflowUpdateServerTapeJob(null, delivery);
        tapeJob.setTimeInterval(new ISAnalyticsDataBuilder.TimeInterval());

        jobQueue.add(tapeJob);
    }

    /**
     * Marked as Jackson's creator, so rebuilding a job from the queue file also runs injection and
     * the offset tracking.
     */
    @JsonCreator
    private ISWorkflowUpdateServerTapeJob(@JsonProperty("batch") ISBatch batch,
                                          @JsonProperty("delivery") ISOrderDelivery delivery) {
        super();
        mBatch = batch;
        mDelivery = delivery;

        // Injection must come before trackDeviceOffset, which uses mTrueTime and mAnalyticsApi.
        ISDaggerUtil.inject(this);
        trackDeviceOffset();
    }

    @Override
    Completable executeTask(ISTapeJob.CompletedCallback onCompleteFn) {
        Map<String, String> params = new HashMap<>();
        Completable task;
        // A non-null batch takes priority; otherwise the delivery is assumed to be set.
        if (mBatch != null) {
            // The state is sent as its enum constant name, and the transition time in the server
            // date format.
            params.put("state", mBatch.getWorkflow().getState().name());
            params.put("transitioned_at", ISDateExt.toStringServerFormat(mBatch.getWorkflow().getTransitionedAt()));
            task = mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                    .postBatchStateTransition(mBatch.getId(), params)
                    .flatMapCompletable(response -> Completable.fromAction(() -> {
                        // An unsuccessful response becomes an exception, so the Completable fails
                        // with the status code and message instead of completing.
                        if (!response.isSuccess()) {
                            throw new RuntimeException(String.format(Locale.getDefault(), "Server error: [%d] %s",
                                    response.getStatusCode(),
                                    response.getFullErrorMessage()));
                        }
                    }));
        } else {
            params.put("state", mDelivery.getWorkflow().getState().name());
            params.put("transitioned_at", ISDateExt.toStringServerFormat(mDelivery.getWorkflow().getTransitionedAt()));
            task = mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                    .postDeliveryStateTransition(mDelivery.getId(), params)
                    .flatMapCompletable(response -> Completable.fromAction(() -> {
                        if (!response.isSuccess()) {
                            throw new RuntimeException(String.format(Locale.getDefault(), "Server error: [%d] %s",
                                    response.getStatusCode(),
                                    response.getFullErrorMessage()));
                        }
                    }));
        }
        return task;
    }

    private void trackDeviceOffset() {
        try {
            Date trueDate = mTrueTime.now();
            Date deviceDate = new Date();
            // The offset is positive when the device clock is behind: a true time of 10:00:05.500
            // against a device time of 10:00:03.000 gives 2500 ms, which is also sent as 2.5
            // seconds.
            long offsetMs = trueDate.getTime() - deviceDate.getTime();

            // A delivery's state is also sent under the batch_state key.
            ISWorkflow.ISWorkflowState state = mBatch != null ? mBatch.getWorkflow().getState() : mDelivery.getWorkflow().getState();
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("true_time.state_transition")
                    .with("batch_state", state.name())
                    .with("device_time", ISDateExt.toStringServerFormat(deviceDate))
                    .with("true_time", ISDateExt.toStringServerFormat(trueDate))
                    .with("device_offset_sec", offsetMs / 1000d)
                    .with("device_offset_ms", offsetMs));
        } catch (Exception e) {
            // tracking failures are only logged
            Timber
                    .tag(TAG)
                    .w(e, "Issue tracking TrueTime device offset");
        }
    }
}
