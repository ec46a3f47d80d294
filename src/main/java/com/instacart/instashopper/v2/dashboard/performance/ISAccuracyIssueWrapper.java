/*
 * Pairs an order issue with its delivery, so that accuracy issue screens can sort issues by
 * delivery id and show the affected item's name.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.performance.ISOrderDeliveryWithMetrics;
import com.instacart.instashopper.v2.model.performance.ISOrderIssue;

public class ISAccuracyIssueWrapper extends ISOrderIssueWrapper implements Comparable<ISAccuracyIssueWrapper> {
    public final ISOrderDeliveryWithMetrics delivery;

    ISAccuracyIssueWrapper(ISOrderDeliveryWithMetrics delivery, ISOrderIssue orderIssue) {
        super(orderIssue);
        this.delivery = delivery;
    }
    
    @Override
    public int compareTo(ISAccuracyIssueWrapper orderIssueWrapper) {
        return (int) (delivery.getId() - orderIssueWrapper.delivery.getId());
    }

    /**
     * Jackson leaves this out of its output. It returns null when the issue carries no order item,
     * and otherwise the ordered item's own display name.
     */
    @JsonIgnore
    public String getItemDisplayName() {
        ISOrderItem orderItem = orderIssue.getOrderItem();
        return orderItem == null ? null : orderItem.getItem().getDisplayName();
    }
}
