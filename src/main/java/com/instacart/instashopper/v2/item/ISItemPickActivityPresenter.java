/*
 * Decides which buttons the item pick screen shows and which text they carry. The decisions are
 * based on the batch's workflow state and on flags of the order item. Every query reads the
 * workflow state at the moment it is called, so the answers follow later state changes of the same
 * batch object.
 */
package com.instacart.instashopper.v2.item;

import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISWorkflow;

public class ISItemPickActivityPresenter {
    private final ISBatch mBatch;
    private final ISFeatureApi mFeatureApi;
    private final ISOrderItemViewModel mOrderItemController;

    ISItemPickActivityPresenter(ISBatch batch, ISOrderItem orderItem, ISFeatureApi featureApi) {
        mBatch = batch;
        mOrderItemController = new ISOrderItemViewModel(orderItem);
        mFeatureApi = featureApi;
    }

    boolean isFoundBtnVisible() {
        return !isDelivering();
    }

    boolean isFlagBtnVisible() {
        return !mOrderItemController.isUnlisted();
    }

    /**
     * For example, in picking or delivering it is shown for listed items but hidden for items the
     * shopper added, and it is hidden in acknowledged, brand_new and completed.
     */
    boolean isMultiPurposeBtnVisible() {
        return startedPickingAndNotFinished() && !mOrderItemController.isShopperAdded();
    }

    /**
     * Shown only for shopper-added items while the order is editable, so in picking it replaces
     * the multi-purpose button for such items.
     */
    boolean isRemoveBtnVisible() {
        return canEditOrder() && mOrderItemController.isShopperAdded();
    }

    /**
     * The refund dialog is skipped when the customer is already requesting a refund.
     */
    boolean showRefundDialog() {
        return !mOrderItemController.isCustomerRequestingRefund();
    }

    @StringRes int getFoundBtnText() {
        return R.string.button_found_item;
    }

    @StringRes int getTextForMultiPurposeBtn() {
        // The same button offers a customer refund while delivering and a can't-find action in
        // every other state.
        return isDelivering() ? R.string.is_txt_refundCustomer : R.string.is_txt_CantFindItem;
    }

    /**
     * Exactly three states allow editing: picking, verifying_replacements and checkout.
     */
    private boolean canEditOrder() {
        return mBatch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.picking ||
                mBatch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.verifying_replacements ||
                mBatch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.checkout;
    }

    /**
     * Any state other than these three counts as started, including delivering.
     */
    private boolean startedPickingAndNotFinished() {
        return mBatch.getWorkflow().getState() != ISWorkflow.ISWorkflowState.acknowledged &&
                mBatch.getWorkflow().getState() != ISWorkflow.ISWorkflowState.brand_new &&
                mBatch.getWorkflow().getState() != ISWorkflow.ISWorkflowState.completed;
    }

    boolean isDelivering() {
        return mBatch.getWorkflow().getState() == ISWorkflow.ISWorkflowState.delivering;
    }
}
