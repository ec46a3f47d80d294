package com.instacart.instashopper.v2.model

import android.content.Intent
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity
import com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity
import com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.model.ISWorkflow.ISWorkflowState
import com.instacart.instashopper.v2.util.ISActivityUtil
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import timber.log.Timber

/**
 * Targets the next step in the CBT flow
 */
const val TARGET_STEP_NEXT: Long = 1

/**
 * Targets the current step in the CBT flow
 */
const val TARGET_STEP_CURRENT: Long = 0

/**
 * Targets the previous step in the CBT flow
 */
const val TARGET_STEP_PREV: Long = -1

/**
 * Indicates that you want to avoid using the CBT.
 */
const val IGNORE_CBT = false

@Singleton
class ISWorkflowStateMachine @Inject constructor(private val mFeatureApi: ISFeatureApi) {

    private val TAG = ISWorkflowStateMachine::class.java.simpleName
    /**
     * The initial capacity matches the seven batch types handled in getFlowMap.
     */
    private val batchStateMap: HashMap<ISBatchType, ISBatchStateNode> = HashMap(7)

    // -1 = previous step, 0 = current step, 1 = next step
    @Retention(AnnotationRetention.SOURCE)
    annotation class TargetStep

    /**
     * Builds a doubly linked list of the states from getFlowMap and caches its head under
     * batchType. A second call for the same type replaces the cached list.
     */
    fun buildBatchStateFlowMap(batchType: ISBatchType) {
        val stateFlowArray = getFlowMap(batchType)

        var head: ISBatchStateNode? = null                      // HEAD at the start of the linked list
        var previousNode: ISBatchStateNode? = null

        var thisNode: ISBatchStateNode
        for (workflowState in stateFlowArray) {
            thisNode = ISBatchStateNode()

            thisNode.state = workflowState

            // Each node is linked back to the one before it, so getPreviousStepInLinkedList can
            // walk backwards. The first node's mPrev stays null.
            thisNode.mPrev = previousNode

            if (previousNode != null) {
                previousNode.mNext = thisNode
            }

            if (head == null) {
                head = thisNode
            }

            previousNode = thisNode
        }

        // The non-null assertion only fails on an empty flow array. Every branch of getFlowMap
        // returns at least six states.
        batchStateMap.put(batchType, head!!)
    }

    /**
     * Returns a new array on every call, so callers may change it without touching the cached
     * lists.
     */
    fun getFlowMap(batchType: ISBatchType): Array<ISWorkflowState> {
        when (batchType) {
            ISBatchType.picking_only -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.picking,
                        ISWorkflowState.verifying_replacements, ISWorkflowState.checkout,
                        ISWorkflowState.receipt_sanity_check, ISWorkflowState.customer_samples,
                        ISWorkflowState.bags_check, ISWorkflowState.staged_for_delivery)
            }
            ISBatchType.picking_only_with_cbt -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.picking,
                        ISWorkflowState.verifying_replacements, ISWorkflowState.staging_for_cbt,
                        ISWorkflowState.staged_for_cbt)
            }
            ISBatchType.delivery -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.picking,
                        ISWorkflowState.verifying_replacements, ISWorkflowState.checkout,
                        ISWorkflowState.receipt_sanity_check, ISWorkflowState.customer_samples,
                        ISWorkflowState.delivering, ISWorkflowState.completed)
            }
            ISBatchType.delivery_only -> {
                return arrayOf(ISWorkflowState.waiting_for_delivery, ISWorkflowState.acknowledged_for_delivery,
                        ISWorkflowState.at_store, ISWorkflowState.bags_verified,  // completes bag check
                        ISWorkflowState.delivering, ISWorkflowState.completed)
            }
            ISBatchType.pickup -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.picking,
                        ISWorkflowState.verifying_replacements, ISWorkflowState.checkout,
                        ISWorkflowState.receipt_sanity_check, ISWorkflowState.bags_check, ISWorkflowState.staged)
            }
            ISBatchType.pickup_with_cbt -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.picking,
                        ISWorkflowState.verifying_replacements, ISWorkflowState.staging_for_cbt,
                        ISWorkflowState.staged_for_cbt)
            }
            ISBatchType.cbt -> {
                return arrayOf(ISWorkflowState.brand_new, ISWorkflowState.acknowledged, ISWorkflowState.checkout,
                        ISWorkflowState.receipt_sanity_check, ISWorkflowState.customer_samples,
                        ISWorkflowState.bags_check, ISWorkflowState.staged_for_delivery)
            }
        }
    }

    @Throws(ISBatchStateIllegalBackStateException::class)
    fun getTargetWorkflowState(batch: ISBatch, cbtAvailable: Boolean, @TargetStep targetStep: Long): ISWorkflowState? {
        // 0 returns the stored state, 1 the next step and -1 the previous step. Any other value
        // throws IllegalArgumentException.
        return when (targetStep) {
            TARGET_STEP_CURRENT -> batch.workflow.state
            TARGET_STEP_NEXT -> {
                getNextStep(batch, cbtAvailable)
            }
            TARGET_STEP_PREV -> {
                getPreviousStep(batch, cbtAvailable)
            }
            else -> {
                throw IllegalArgumentException("That is not a valid target step!")
            }
        }
    }

    @Throws(ISBatchStateIllegalBackStateException::class)
    fun getTargetIntent(fromActivity: ISBaseHelperActivity, batch: ISBatch, cbtAvailable: Boolean, @TargetStep targetStep: Long): Intent {

        val workflowState = getTargetWorkflowState(batch, cbtAvailable, targetStep)

        val clazz = try {
            getTargetActivity(workflowState)
        } catch (e: IllegalStateException) {
            // If we don't know the new state
            Timber.tag(TAG).v("Using old workflow as [%s] state not currently handled", workflowState)
            // Fallback for states with no activity here, including null past the end of a flow.
            // This replaces the batch's workflow with a new one stamped now before handing it to
            // ISActivityUtil.
            val targetWorkflow = ISWorkflow(Date())
            targetWorkflow.state = workflowState
            batch.workflow = targetWorkflow

            ISActivityUtil.getTargetActivity(mFeatureApi, batch)
        }

        val intent = Intent(fromActivity, clazz)
        // If the target activity is already in the back stack, the activities above it are
        // finished instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("batch_id", batch.id)

        return intent
    }

    private fun getNextStep(batch: ISBatch, cbtAvailable: Boolean): ISWorkflowState? {
        // In some cases we need to make the batch state the CBT flow one if CBT is available
        val batchType = modifyForCbt(cbtAvailable, batch)

        val currentBatchState = batch.workflow.state ?: throw NullPointerException("current batch state is empty!")
        var nextStep: ISWorkflowState?

        // There is no customer samples and receipt check step when doing CBT orders
        // Returns true if this is a picking_only batch, cbt orders exist, and we have the CBT queue !hasReceiptCheckSteps
        if (isCbtAllowedForBatchType(batchType) && currentBatchState == ISWorkflowState.staging_for_cbt && !cbtAvailable) {
            nextStep = ISWorkflowState.checkout
        } else {
            // Returns true if this step should be skipped
            var doOnce = true
            var skipStep = doOnce

            nextStep = currentBatchState
            // Continue calling this function until we land on the next step we should be on
            // Ex:
            // If [CUSTOMER_SAMPLES] returns true, recall function
            // If [RECEIPT_CHECK_STEP] returns true, recall function
            // Return this step so we can grab the activity we need to be on
            while (doOnce || skipStep) {
                // Returns null when the current state is the last one in the flow. It throws
                // IllegalArgumentException when the state is not in the flow.
                nextStep = getNextStepInLinkedList(batchType, nextStep)

                // Samples are checked first so that a skipped customer_samples step loops again
                // before the receipt check test runs.
                skipStep = ISWorkflowState.customer_samples == nextStep && skipSamples(batch)
                if (skipStep) {
                    continue
                }

                // By default we have no more skip steps
                doOnce = false

                skipStep = ISWorkflowState.receipt_sanity_check == nextStep && skipReceiptCheckStep(batch)

                // If the previous does not need to skipped, continue and do it
                if (!skipStep) {
                    break
                }
            }
        }

        return nextStep
    }

    @Throws(ISBatchStateIllegalBackStateException::class)
    private fun getPreviousStep(batch: ISBatch, cbtAvailable: Boolean): ISWorkflowState? {
        val currentBatchState = batch.workflow.state ?: throw NullPointerException("current batch state is empty!")

        // Some steps are one-time use and cannot be retaken - Ex: CHECKOUT or VERIFYING QUANTITIES
        if (!canMoveBackFromThisStep(batch)) {
            val batchStateName = currentBatchState.name
            throw ISBatchStateIllegalBackStateException(String.format(Locale.getDefault(), "Cannot move back from [%s] state", batchStateName))
        }

        // In some cases we need to make the batch state the CBT flow one if CBT is available
        val batchType = modifyForCbt(cbtAvailable, batch)

        var prevStep: ISWorkflowState?

        // There is no customer samples and receipt check step when doing CBT orders
        // Returns true if this is a picking_only batch, cbt orders exist, and we have the CBT queue !hasReceiptCheckSteps
        if (isCbtAllowedForBatchType(batchType) && currentBatchState == ISWorkflowState.staging_for_cbt && !cbtAvailable) {
            prevStep = ISWorkflowState.verifying_replacements
        } else {
            // Returns true if this step should be skipped
            var doOnce = true
            var skipStep = doOnce

            prevStep = currentBatchState
            // Continue calling this function until we land on the previous step we should be on
            // Ex:
            // If [CUSTOMER_SAMPLES] returns true, recall function
            // If [RECEIPT_CHECK_STEP] returns true, recall function
            // Return this step so we can grab the activity we need to be on
            while (doOnce || skipStep) {
                // Returns null when the current state is the first in the flow.
                prevStep = getPreviousStepInLinkedList(batchType, prevStep)

                skipStep = ISWorkflowState.customer_samples == prevStep && skipSamples(batch)
                if (skipStep) {
                    continue
                }

                // By default we have no more skip steps
                doOnce = false

                skipStep = ISWorkflowState.receipt_sanity_check == prevStep && skipReceiptCheckStep(batch)

                // If the previous does not need to skipped, continue and do it
                if (!skipStep) {
                    break
                }
            }
        }

        return prevStep
    }

    fun requiresQueueFlush(batch: ISBatch): Boolean {
        val state = batch.workflow.state
        val batchType = batch.batchType

        // && binds tighter than ||, so the customer_samples and delivering checks apply only to
        // delivery batches. The delivering check is repeated for delivery_only.
        return state == ISWorkflowState.verifying_replacements ||
                state == ISWorkflowState.staging_for_cbt ||
                state == ISWorkflowState.bags_check ||
                batchType == ISBatchType.delivery &&
                (state == ISWorkflowState.customer_samples || state == ISWorkflowState.delivering) ||
                batchType == ISBatchType.delivery_only && state == ISWorkflowState.delivering
    }

    /**
     * If there are no steps we need to show the user, we will skip this step since not all orders need receipt checks
     *
     * @param batch The batch to check for steps
     * @return true if the [ISWorkflowState.receipt_sanity_check] step can be skipped
     */
    fun skipReceiptCheckStep(batch: ISBatch): Boolean {

        // A batch with no order deliveries skips the receipt check.
        for (delivery in batch.orderDeliveries) {
            val api = ISReceiptCheckerApi(batch, delivery)

            if (!api.noReceiptCheckRequired()) {
                return false
            }
        }

        return true
    }

    /**
     * If this batch requires samples we return false, otherwise true
     *
     * @param batch The batch to check for items that require samples
     * @return true if this batch does not have samples
     */
    fun skipSamples(batch: ISBatch): Boolean {
        return !batch.hasSamplingPromotions()
    }

    fun isCbtAllowedForBatchType(batchType: ISBatchType): Boolean {
        return ISBatchType.picking_only == batchType ||
                ISBatchType.pickup == batchType
    }

    /**
     * Checks if transition is legal.
     *
     * @param batchType      Batch type.
     * @param delivery       Order delivery to check if the existing delivery state is older/equals to target.
     * @param targetWorkflow Target workflow state.
     * @param targetStep     Target step.
     * @return True if transition is allowed.
     */
    fun isAllowedDeliveryTransition(batchType: ISBatchType, delivery: ISOrderDelivery,
            targetWorkflow: ISWorkflow, @TargetStep targetStep: Long): Boolean {
        // Only a forward step can be allowed. Every other targetStep returns false.
        if (targetStep == TARGET_STEP_NEXT) {
            val arr = getFlowMap(batchType)

            // If last element is completed, replace with delivered for delivery flow.
            if (arr[arr.size - 1] === ISWorkflowState.completed) {
                arr[arr.size - 1] = ISWorkflowState.delivered
            }

            // Starts past the end so that a delivery state not found before the target makes the
            // comparison false.
            var currentIndex = arr.size
            var targetIndex: Int
            for (i in arr.indices) {
                if (arr[i] === delivery.workflow.state) {
                    currentIndex = i
                }
                if (arr[i] === targetWorkflow.state) {
                    targetIndex = i
                    // This returns at the target's first position. It is true only if the
                    // delivery's state sits strictly earlier, e.g. delivering (7) → delivered (8)
                    // in the delivery flow. An equal or later state, or a target not in the flow,
                    // gives false.
                    return currentIndex < targetIndex
                }
            }
        }
        return false
    }

    /**
     * Get the proper activity based on the workflow state of the batch. This will tell me where I should start going back from
     * So, if I don't want to go back to a shoppable step, I should at least go to an activity before the current step
     *
     * @return The Activity class that represents these workflow states
     */
    @Throws(IllegalStateException::class)
    private fun getTargetActivity(workflowState: ISWorkflowState?): Class<out ISBaseHelperActivity> {
        // A null state falls to the else branch and throws IllegalStateException, which
        // getTargetIntent catches.
        return when (workflowState) {
            ISWorkflowState.verifying_replacements -> ISPSReviewChangesActivity::class.java
            ISWorkflowState.checkout -> ISPSCheckoutActivity::class.java
            ISWorkflowState.staging_for_cbt -> ISPSStagingForCbtActivity::class.java
            ISWorkflowState.receipt_sanity_check -> ISPSReceiptCheckActivity::class.java
            ISWorkflowState.customer_samples -> ISPSCustomerSamplesActivity::class.java
            ISWorkflowState.bags_check -> ISPSBagCheckActivity::class.java
            ISWorkflowState.delivering,
            ISWorkflowState.bags_verified -> ISPSDeliveryListActivity::class.java
            ISWorkflowState.staged_for_cbt,
            ISWorkflowState.staged_for_delivery,
            ISWorkflowState.completed,
            ISWorkflowState.inactive -> ISPSCompletedActivity::class.java
            ISWorkflowState.waiting_for_delivery,
            ISWorkflowState.acknowledged_for_delivery -> ISBatchAcknowledgeActivity::class.java
            ISWorkflowState.at_store -> ISPSFindBagsActivity::class.java
            ISWorkflowState.staged -> ISPSStagePickupBatchActivity::class.java
            else -> throw IllegalStateException("This workflow state is not yet setup with the state machine: " + workflowState?.name)
        }
    }

    private fun canMoveBackFromThisStep(batch: ISBatch): Boolean {
        val currentBatchState = batch.workflow.state
        val batchType = batch.batchType

        // Cannot move back from the CHECKOUT workflow state of a CBT batch
        if (batchType == ISBatchType.cbt && currentBatchState == ISWorkflowState.checkout) {
            return false
        }

        // A null state is treated as movable. getPreviousStep throws on null before this runs.
        if (currentBatchState != null) {
            when (currentBatchState) {
                ISWorkflowState.acknowledged, ISWorkflowState.brand_new, ISWorkflowState.completed,
                ISWorkflowState.picking, ISWorkflowState.staged, ISWorkflowState.waiting_for_delivery,
                ISWorkflowState.at_store -> return false
                else -> {
                }
            }
        }

        return true
    }

    private fun modifyForCbt(cbtAvailable: Boolean, batch: ISBatch): ISBatchType {
        var batchType = batch.batchType

        val state = batch.workflow.state
        if (isCbtAllowedForBatchType(batchType)) {
            // A batch already at staged_for_cbt keeps the CBT flow even when CBT is no longer
            // available, so its state is still found in the flow.
            val completedCbtBatchState = state == ISWorkflowState.staged_for_cbt

            if (batchType == ISBatchType.picking_only && (cbtAvailable || completedCbtBatchState)) {
                batchType = ISBatchType.picking_only_with_cbt
            }

            if (batchType == ISBatchType.pickup && (cbtAvailable || completedCbtBatchState)) {
                batchType = ISBatchType.pickup_with_cbt
            }
        }

        return batchType
    }

    private fun getInvalidBatchStateErrorMessage(batchType: ISBatchType, currentBatchState: ISWorkflowState?): String {
        val batchState = currentBatchState?.name ?: "null"

        // The locale is fixed so that the message text does not vary by device.
        return String.format(Locale.ENGLISH, "Batch state [%s] for batch type [%s] doesn't exist!", batchState, batchType.name)
    }

    private fun getNextStepInLinkedList(batchType: ISBatchType, currentBatchState: ISWorkflowState?): ISWorkflowState? {

        // Each type's list is built on first use and reused afterwards.
        if (!batchStateMap.containsKey(batchType)) {
            buildBatchStateFlowMap(batchType)
        }

        var node = batchStateMap[batchType]

        while (node != null) {
            // The first node with a matching state wins. A null state never matches, because nodes
            // are built from non-null flow entries.
            if (currentBatchState == node.state) {
                node = node.mNext
                return node?.state
            }

            node = node.mNext
        }

        throw IllegalArgumentException(getInvalidBatchStateErrorMessage(batchType, currentBatchState))
    }

    private fun getPreviousStepInLinkedList(batchType: ISBatchType, currentBatchState: ISWorkflowState?): ISWorkflowState? {

        if (!batchStateMap.containsKey(batchType)) {
            buildBatchStateFlowMap(batchType)
        }

        var node = batchStateMap[batchType]

        while (node != null) {
            if (currentBatchState == node.state) {
                node = node.mPrev
                return node?.state
            }

            // The search still walks forward through mNext. Only the match returns mPrev.
            node = node.mNext
        }

        throw IllegalArgumentException(getInvalidBatchStateErrorMessage(batchType, currentBatchState))

    }

    class ISBatchStateIllegalBackStateException(detailMessage: String) : Exception(detailMessage)

    // Class that represents a graph node
    private class ISBatchStateNode {
        /**
         * The state can only be set from inside this module, while the list is being built.
         */
        var state: ISWorkflowState? = null
            internal set
        internal var mNext: ISBatchStateNode? = null
        internal var mPrev: ISBatchStateNode? = null
    }
}
