package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISTrueTime;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Moves a post-shopping screen's batch forward or back through the {@link ISWorkflowStateMachine}:
 * the batch (and each delivery the machine allows) takes the target state locally, the server
 * update is queued, and the screen for the new state is started.
 * <p>
 * ignoreCbt is true on every screen outside the CBT staging step, where the CBT flow is not used.
 */
public class ISPSWorkflowStateActivityController {

    @Inject ISWorkflowStateMachine mWorkflowStateMachine;
    @Inject ISOrderApi mOrderApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISTrueTime mTrueTime;

    protected final ISBatch mBatch;

    public ISPSWorkflowStateActivityController(ISBatch batch) {
        mBatch = batch;
        ISDaggerUtil.inject(this);
    }

    /**
     * Deferred: sets the batch to the state targetStep away from its current one when subscribed
     * and emits true.
     */
    public Flowable<Boolean> updateBatchState(long targetStep, boolean ignoreCbt) {
        return Flowable.fromCallable(() -> {
            updateState(mWorkflowStateMachine.getTargetWorkflowState(mBatch, !ignoreCbt, targetStep), targetStep);
            return true;
        });
    }

    /**
     * Steps the batch back one state and opens that state's screen. Nothing happens while the job
     * queue is still being flushed; a state that cannot be left backwards ends in an error.
     */
    public Completable gotoPreviousBatchState(ISBaseHelperActivity activity, boolean ignoreCbt,
                                              @Nullable ISPSQFlushSnackbarHelper qFlushSnackbarHelper) {
        return Completable.fromAction(() -> {
            if (qFlushSnackbarHelper != null && qFlushSnackbarHelper.isQFlushing()) {
                return;
            }
            updateState(mWorkflowStateMachine.getTargetWorkflowState(mBatch, !ignoreCbt, -1L), -1L);
            launchTargetActivity(activity, 0L, ignoreCbt, false);
        });
    }

    /**
     * Starts the screen of the state targetStep away from the batch's current one and finishes
     * this one; a step other than 0 (a screen skipped) moves the batch there first, so the state
     * and the screen agree. qFlushed clears the queue-flushing mark the screen set before moving on.
     */
    public void launchTargetActivity(ISBaseHelperActivity activity, long targetStep, boolean ignoreCbt, boolean qFlushed) {
        if (qFlushed) {
            mJobQueue.setQFlushing(false);
        }
        try {
            if (targetStep != 0L) {
                updateState(mWorkflowStateMachine.getTargetWorkflowState(mBatch, !ignoreCbt, targetStep), targetStep);
            }
            Intent intent = mWorkflowStateMachine.getTargetIntent(activity, mBatch, !ignoreCbt, 0L);
            activity.startActivity(intent);
            activity.finish();
        } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException throwable) {
            new ISErrorController<>().handleError(activity, throwable, activity.mDisposables);
        }
    }

    /**
     * Called for each delivery of the batch with the batch's new workflow. Only a transition the
     * state machine allows for the delivery is saved and sent.
     */
    protected void updateDelivery(ISOrderDelivery delivery, ISWorkflow workflow, long stepId) {
        if (mWorkflowStateMachine.isAllowedDeliveryTransition(mBatch.getBatchType(), delivery, workflow, stepId)) {
            ISWorkflow deliveryWorkflow = new ISWorkflow(mTrueTime);
            deliveryWorkflow.setState(workflow.getState());
            delivery.setWorkflow(deliveryWorkflow);
            mOrderApi.update(delivery);
            ISWorkflowUpdateServerTapeJob.add(mJobQueue, delivery);
        }
    }

    private void updateState(ISWorkflow.ISWorkflowState targetState, long stepId) {
        ISWorkflow targetWorkflow = new ISWorkflow(mTrueTime);
        targetWorkflow.setState(targetState);
        // The deliveries go first, so what their step entered reaches the server before the batch moves.
        for (ISOrderDelivery delivery : mBatch.getOrderDeliveries()) {
            updateDelivery(delivery, targetWorkflow, stepId);
        }
        mBatch.setWorkflow(targetWorkflow);
        mOrderApi.update(mBatch);
        ISWorkflowUpdateServerTapeJob.add(mJobQueue, mBatch);
    }
}
