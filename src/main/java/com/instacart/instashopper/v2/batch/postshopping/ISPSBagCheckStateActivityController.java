/*
 * Adds one step to the base class's forward move of the batch: each delivery's bags are queued for
 * the server ahead of its workflow update.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.job.ISPutDeliveryBagsServerTapeJob;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflow;

/**
 * Workflow-state controller of the bag check step: moving forward first sends each delivery's bags.
 */
public class ISPSBagCheckStateActivityController extends ISPSWorkflowStateActivityController {

    public ISPSBagCheckStateActivityController(ISBatch batch) {
        super(batch);
    }

    @Override
    protected void updateDelivery(ISOrderDelivery delivery, ISWorkflow workflow, long stepId) {
        // Step 1 is the one-step forward move from bag check, and -1 is a step back. The bags job
        // is queued for every delivery, even one whose workflow the base class then leaves
        // unchanged.
        if (stepId == 1L) {
            ISPutDeliveryBagsServerTapeJob.add(mJobQueue, delivery);
        }
        // Running after the bags job puts any workflow update for this delivery behind it in the
        // queue.
        super.updateDelivery(delivery, workflow, stepId);
    }
}
