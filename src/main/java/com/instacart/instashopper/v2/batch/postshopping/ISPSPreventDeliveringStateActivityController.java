package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflow;

/**
 * Workflow-state activity controller that skips delivery updates targeting the delivering state.
 */

public class ISPSPreventDeliveringStateActivityController extends ISPSWorkflowStateActivityController {

    public ISPSPreventDeliveringStateActivityController(ISBatch batch) {
        super(batch);
    }

    /**
     * Only deliveries whose workflow is in the delivering state are skipped. Every other state
     * goes to the base update with the same arguments.
     */
    @Override
    protected void updateDelivery(ISOrderDelivery delivery, ISWorkflow workflow, long stepId) {
        // Do not update the delivery if the target workflow is in the delivering state
        if (workflow.getState() != ISWorkflow.ISWorkflowState.delivering) {
            super.updateDelivery(delivery, workflow, stepId);
        }
    }
}
