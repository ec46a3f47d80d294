/*
 * Handles a shopper's request to refund an order item and reports item status changes to
 * analytics. A refund request marks the item to_refund in memory through ISOrderItemViewPresenter,
 * sends the change to the server, reopens batch picking with a "refund" extra, shows a
 * notification and then records an analytics event through sendOrderItemUpdateToAnalytics. The
 * four injected APIs are filled in by ISDaggerUtil.inject in the constructor, so each method
 * relies on that having run.
 */
package com.instacart.instashopper.v2.item;

import android.os.Bundle;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISBundleBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISOrderItemChangeNotifier;

import javax.inject.Inject;

public class ISItemActivityController {
    @Inject ISServerRequestApi mApiRequestmServerRequestApiactory;
    @Inject ISOrderApi mOrderApi;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;

    public ISItemActivityController() {
        // Injection runs inside the constructor, so the fields are set before any method can use
        // them.
        ISDaggerUtil.inject(this);
    }

    public void onRefundOrderItemRequested(ISBaseActivity currentActivity, long batchId, ISOrderItem orderItem) {
        // A null reason makes the four-argument overload fall back to the reason already stored on
        // the item.
        onRefundOrderItemRequested(currentActivity, batchId, orderItem, null);
    }

    public void onRefundOrderItemRequested(ISBaseActivity currentActivity,
                                            long batchId,
                                            ISOrderItem orderItem,
                                            String replacementReason) {

        // The delivery is looked up here only to pass it to the notification further down.
        ISOrderDelivery orderDelivery = mOrderApi.findDelivery(orderItem.getOrderDeliveryId());
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);

        // Update model in memory
        orderItemController.setStatus(ISOrderItem.OrderItemStatus.to_refund);

        // Update server
        if (replacementReason == null) {
            // Example: called with null and an item whose stored reason is "out of stock", the
            // server receives "out of stock".
            replacementReason = orderItem.getReplacementReason();
        }
        // Each refund sends the fixed numeric arguments 0.0, -1L and 0.0 together with the
        // to_refund status.
        mApiRequestmServerRequestApiactory.putOrderItemChange(orderItem.getOrderDeliveryId(), orderItem, ISOrderItem.OrderItemStatus.to_refund, 0.0, -1L, 0.0, replacementReason);
        Bundle extrasRefund = ISBundleBuilder.create().with("refund", true).build();
        ISBatch batch = mOrderApi.findBatch(batchId);
        ISActivityUtil.showBatchPickingActivity(currentActivity, batch, mWorkflowStateMachine, extrasRefund);
        // An auto-approved refund shows REQUEST_FULFILLED; any other refund shows REFUNDED.
        ISOrderItemChangeNotifier.showOrderItemNotification(currentActivity,
                orderItemViewModel.isRefundAutoApproved() ? ISOrderItemChangeNotifier.OrderItemAction.REQUEST_FULFILLED :
                        ISOrderItemChangeNotifier.OrderItemAction.REFUNDED, orderDelivery);

        // Refunds pass 0 as the replacement id; with no earlier change request this produces the
        // "refund" source type.
        sendOrderItemUpdateToAnalytics(batchId, orderItem, ISOrderItem.OrderItemStatus.to_refund, 0L);
    }

    public void sendOrderItemUpdateToAnalytics(long batchId,
                                                ISOrderItem orderItem,
                                                ISOrderItem.OrderItemStatus status,
                                                long replacementItemId) {
        String eventName = null;
        String sourceType = null;
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        ISBatch batch = mOrderApi.findBatch(batchId);
        ISOrderDelivery orderDelivery = mOrderApi.findDelivery(orderItem.getOrderDeliveryId());
        Long sourceValue = null;

        ISOrderItemChange lastChange = orderItemViewModel.getLastOrderItemChange();
        // With no earlier change request the event is original_item; only to_refund and replaced
        // are tracked, and any other status returns at the default case without sending an event.
        if (lastChange == null) {
            eventName = "order_changes.original_item";

            switch (status) {
                case to_refund:
                    sourceType = "refund";
                    break;
                case replaced:
                    // Example: replacement id 42 that matches one of the item's picking
                    // replacements gives "view suggested replacements" with source value 42; no
                    // match gives "scan replacement" with 42.
                    if (orderItem.getItem().getPickingReplacements() != null) {
                        sourceType = "scan replacement";
                        sourceValue = replacementItemId;
                        for (ISReplacementItem replacementItem : orderItem.getItem().getPickingReplacements()) {
                            if (replacementItem.getId() == replacementItemId) {
                                sourceType = "view suggested replacements";
                                break;
                            }
                        }
                    } else {
                        sourceType = "scan replacement";
                        sourceValue = replacementItemId;
                    }
                    break;
                default:
                    return;
            }
        } else {
            eventName = "order_changes.change_request";

            // A refund requested by the driver or the user counts as "refund" whatever replacement
            // id is passed.
            if (lastChange.getRequest() == ISOrderItemChange.Request.refund_request_by_driver ||
                    lastChange.getRequest() == ISOrderItemChange.Request.refund_request_by_user) {
                sourceType = "refund";
            } else if (lastChange.getItem() != null && lastChange.getItem().getId() == replacementItemId) {
                sourceType = "found requested change";
                sourceValue = replacementItemId;
            } else {
                sourceType = "scan other replacement";
                sourceValue = replacementItemId;
            }
        }

        // sourceValue stays null for refund events, so "source_value" is sent as null.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking(eventName)
                .with(batch)
                .with(orderDelivery)
                .with("source_type", sourceType)
                .with("source_value", sourceValue));
    }


}
