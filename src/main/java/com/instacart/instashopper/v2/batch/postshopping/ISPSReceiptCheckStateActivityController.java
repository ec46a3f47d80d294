package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Context;

import com.instacart.instashopper.v2.job.ISPatchDeliveryServerTapeJob;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISReceiptCheckerApi;
import com.instacart.instashopper.v2.model.ISWorkflow;

/**
 * Workflow-state controller of the receipt check step: moving forward first sends what the
 * receipt check entered for each delivery that needed one (bags, total, receipt id and photo).
 */
public class ISPSReceiptCheckStateActivityController extends ISPSWorkflowStateActivityController {

    private final Context mContext;

    public ISPSReceiptCheckStateActivityController(Context context, ISBatch batch) {
        super(batch);
        mContext = context.getApplicationContext();
    }

    @Override
    protected void updateDelivery(ISOrderDelivery delivery, ISWorkflow workflow, long stepId) {
        if (stepId == 1L && !new ISReceiptCheckerApi(mBatch, delivery).noReceiptCheckRequired()) {
            ISPatchDeliveryServerTapeJob.add(mContext, mJobQueue, delivery, ISWorkflow.ISWorkflowState.receipt_sanity_check);
        }
        super.updateDelivery(delivery, workflow, stepId);
    }
}
