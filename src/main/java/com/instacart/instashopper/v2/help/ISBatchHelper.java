/*
 * Moves a batch one workflow state forward or back for the demo flow. getNextStateForDemo and
 * getPreviousStateForDemo only compute a state from the batch's current state and, in some
 * branches, its batch type. The set methods turn that result into a fresh ISWorkflow and store it
 * on the batch. The two enums are matched by constant name, so each state these methods return
 * must also exist under the same name in ISWorkflow.ISWorkflowState.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchType;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.instashopper.v2.model.ISWorkflow;

import java.util.Date;

public class ISBatchHelper {
    public static void setNextStateForDemo(ISBatch batch) {

        // The batch must be in a state that has a successor, because the result's name is looked
        // up in ISWorkflowState and valueOf throws if no constant has that name.
        ISWorkflow.ISWorkflowState workflowState = ISWorkflow.ISWorkflowState.valueOf(getNextStateForDemo(batch).name());
        // The new workflow is stamped with the current time and replaces the batch's workflow
        // rather than editing it.
        ISWorkflow workflow = new ISWorkflow(new Date());
        workflow.setState(workflowState);
        batch.setWorkflow(workflow);
    }

    /**
     * Returns the next state without changing the batch. A batch with no state goes to
     * acknowledged, the same as brand_new, and states without a case, such as completed, give
     * null.
     */
    public static ISBatchWorkflowState getNextStateForDemo(ISBatch batch) {
        ISBatchWorkflowState nextState = null;

        if (batch.getWorkflowState() == null) {
            nextState = ISBatchWorkflowState.acknowledged;
        } else {
            switch (batch.getWorkflowState()) {
                case brand_new:
                    nextState = ISBatchWorkflowState.acknowledged;
                    break;
                case acknowledged:
                    nextState = ISBatchWorkflowState.picking;
                    break;
                case picking:
                    nextState = ISBatchWorkflowState.verifying_replacements;
                    break;
                case verifying_replacements:
                    // Example: a delivery batch goes verifying_replacements, checkout,
                    // receipt_sanity_check, then delivering, while a picking_only batch goes to
                    // bags_check after the receipt check. Any other type skips checkout and goes
                    // straight to delivering.
                    nextState = (batch.getBatchType() == ISBatchType.picking_only || batch.getBatchType() == ISBatchType.delivery)
                            ? ISBatchWorkflowState.checkout
                            : ISBatchWorkflowState.delivering;
                    break;
                case checkout:
                    nextState = ISBatchWorkflowState.receipt_sanity_check;
                    break;
                case receipt_sanity_check:
                    nextState = (batch.getBatchType() == ISBatchType.picking_only)
                            ? ISBatchWorkflowState.bags_check
                            : ISBatchWorkflowState.delivering;
                    break;
                case bags_check:
                    nextState = ISBatchWorkflowState.staged_for_delivery;
                    break;
                case waiting_for_delivery:
                    nextState = ISBatchWorkflowState.acknowledged_for_delivery;
                    break;
                case acknowledged_for_delivery:
                    nextState = ISBatchWorkflowState.at_store;
                    break;
                case at_store:
                    nextState = ISBatchWorkflowState.bags_verified;
                    break;
                case bags_verified:
                    nextState = ISBatchWorkflowState.delivering;
                    break;
                case delivering:
                    nextState = ISBatchWorkflowState.completed;
                    break;
            }
        }

        return nextState;
    }

    public static void setPreviousStateForDemo(ISBatch batch) {
        ISWorkflow.ISWorkflowState workflowState = ISWorkflow.ISWorkflowState.valueOf(getPreviousStateForDemo(batch).name());
        ISWorkflow workflow = new ISWorkflow(new Date());
        workflow.setState(workflowState);
        batch.setWorkflow(workflow);
    }

    /**
     * Returns the prior state, or null when the batch has no state. It is not the exact reverse of
     * getNextStateForDemo.
     */
    public static ISBatchWorkflowState getPreviousStateForDemo(ISBatch batch) {
        ISBatchWorkflowState prevState = null;

        if (batch.getWorkflowState() == null) {
        } else {
            switch (batch.getWorkflowState()) {
                // Stepping back from picking lands on acknowledged.
                case picking:
                    prevState = ISBatchWorkflowState.acknowledged;
                    break;
                case verifying_replacements:
                    prevState = ISBatchWorkflowState.picking;
                    break;
                case checkout:
                    prevState = ISBatchWorkflowState.verifying_replacements;
                    break;
                case receipt_sanity_check:
                    prevState = ISBatchWorkflowState.checkout;
                    break;
                case bags_check:
                    prevState = ISBatchWorkflowState.receipt_sanity_check;
                    break;
                // delivering steps back to verifying_replacements for every batch type, even where
                // checkout came in between.
                case delivering:
                    prevState = ISBatchWorkflowState.verifying_replacements;
                    break;
                // Every other state, such as brand_new, acknowledged, bags_verified or completed,
                // falls back to brand_new.
                default:
                    prevState = ISBatchWorkflowState.brand_new;
            }
        }

        return prevState;
    }
}
