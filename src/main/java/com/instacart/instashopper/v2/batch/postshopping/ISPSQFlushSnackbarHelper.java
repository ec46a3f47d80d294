/*
 * Shows a snackbar while the background job queue still holds pending requests, and gates moving
 * to the next screen until the queue is empty. The constructor decides once, from the workflow
 * state machine, whether this batch's state needs a queue flush. hookSnackbar builds one shared
 * stream of pending job counts and binds it to the snackbar text. progressMovingToNextScreen
 * reuses that stream, so when a flush is needed it must be called after hookSnackbar. Snackbar
 * transitions also set the queue's flushing flag and send paired flushing and flushed analytics
 * events.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helper-class that manages the show/hide of QFlush indicator
 */
public class ISPSQFlushSnackbarHelper {

    private final ISAnalyticsApi mAnalyticsApi;
    private final TextView mSnackbarText;
    private final LinearLayout mSnackbar;
    private final ISPSAdapter.ISPSAdapterView mAdapterView;
    private final ISTapeJobQueue mJobQueue;
    /**
     * Fixed at construction; when false, hookSnackbar does nothing and progressMovingToNextScreen
     * emits true at once.
     */
    private final boolean mStateRequiresQFlushing;
    private final ISBatch mBatch;

    /**
     * Created by hookSnackbar; null until then.
     */
    private Flowable<Integer> mPendingJobCount;
    private ISAnalyticsDataBuilder.TimeInterval mQFlushingTime;

    /**
     * Queue size captured when the snackbar appears, and reported in both the flushing and flushed
     * events.
     */
    private int mInitialQSize = 0;

    public ISPSQFlushSnackbarHelper(LinearLayout snackbar, ISTapeJobQueue tapeJobQueue, ISBatch batch, ISPSAdapter.ISPSAdapterView adapterView, ISWorkflowStateMachine stateMachine, ISAnalyticsApi analyticsApi) {
        mAdapterView = adapterView;
        mAnalyticsApi = analyticsApi;
        mBatch = batch;
        mJobQueue = tapeJobQueue;
        mSnackbar = snackbar;
        mStateRequiresQFlushing = stateMachine.requiresQueueFlush(mBatch);
        mSnackbarText = ButterKnife.findById(mSnackbar, R.id.is_snackbar_text);
    }

    public void hookSnackbar() {

        if (mStateRequiresQFlushing) {
             // share lets the text binding and progressMovingToNextScreen use one upstream
             // subscription to the queue's counts instead of one each.
             mPendingJobCount = mJobQueue.pendingJobCount()
                    .subscribeOn(Schedulers.io())
                    .share() // Shared between the snackbar text and progressMovingToNextScreen
                    .onBackpressureBuffer();

            // Each count picks its plural form and is formatted into it, then written to the text
            // view on the main thread; the subscription goes into the adapter view's disposables.
            mAdapterView.getDisposables().add(
                mPendingJobCount
                        .map(
                                queueSize -> ((TextView) mSnackbarText)
                                        .getResources().getQuantityString(R.plurals.is_snackbar_qflush_updates, queueSize, queueSize)
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxTextView.text(mSnackbarText))
            );
        }

    }

    public Flowable<Boolean> progressMovingToNextScreen() {

        if (!mStateRequiresQFlushing) {
            // Do not wait for qflush
            return Flowable.just(true);
        }

        // Each count maps to a go-ahead flag. Example: counts 2, 1, 0 emit false, false, true,
        // showing the snackbar and setting the queue's flushing flag on 2, then hiding it and
        // clearing the flag on 0.
        return mPendingJobCount
                .observeOn(AndroidSchedulers.mainThread())
                .map(jobCount -> {
                    boolean shouldWait;
                    if (jobCount > 0) {
                        shouldWait = true;
                    } else {
                        shouldWait = false;
                    }

                    showQueueFlushingProgress(shouldWait);
                    mJobQueue.setQFlushing(shouldWait);
                    return !shouldWait;
                });

    }

    public boolean isQFlushing() {
        return mJobQueue.isQFlushing();
    }

    public void markQFlushing() {
        mJobQueue.setQFlushing(true);
    }

    /**
     * Show in a info-snackbar layer the fact that we need to WAIT.
     */
    private void showQueueFlushingProgress(boolean show) {

        // Acts only on a real change of state, so repeated counts such as 3 then 2 neither re-show
        // the snackbar nor send a second flushing event.
        boolean alreadyInCorrectPosition = (show && mSnackbar.getVisibility() == View.VISIBLE) || (!show && mSnackbar.getVisibility() == View.GONE);

        // We want to change state
        if (!alreadyInCorrectPosition) {
            if (show) {
                ILV.setVisibility(true, mSnackbar);
                mInitialQSize = mJobQueue.size();
                trackFlushingAnalytics();
            } else {
                ILV.setVisibility(false, mSnackbar);
                trackFlushedAnalytics();
            }
        }

    }

    private void trackFlushingAnalytics() {
        mQFlushingTime = new ISAnalyticsDataBuilder.TimeInterval();

        // -1 is sent when the batch has no warehouse or no location.
        long warehouseId = -1;
        long locationId = -1;

        if (mBatch.getWarehouse() != null) {
            warehouseId = mBatch.getWarehouse().getId();
        }
        if (mBatch.getWarehouseLocation() != null) {
            locationId = mBatch.getWarehouseLocation().getId();
        }

        mAnalyticsApi.track(
                ISAnalyticsDataBuilder.forTracking("request_queue.flushing")
                        .with("remaining_request_count", mInitialQSize)
                        .with("warehouse_id", warehouseId)
                        .with("warehouse_location_id", locationId)
                        
        );
    }

    /**
     * Stops the timer created in trackFlushingAnalytics, so it relies on a show having happened
     * before this hide.
     */
    private void trackFlushedAnalytics() {

        long warehouseId = -1;
        long locationId = -1;

        if (mBatch.getWarehouse() != null) {
            warehouseId = mBatch.getWarehouse().getId();
        }
        if (mBatch.getWarehouseLocation() != null) {
            locationId = mBatch.getWarehouseLocation().getId();
        }

        mAnalyticsApi.track(
                ISAnalyticsDataBuilder.forTracking("request_queue.flushed")
                        .with("request_count", mInitialQSize)
                        .with(mQFlushingTime.stop())
                        .with("warehouse_id", warehouseId)
                        .with("warehouse_location_id", locationId)
        );
    }

}
