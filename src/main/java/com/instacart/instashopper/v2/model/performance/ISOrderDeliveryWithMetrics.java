/*
 * Order delivery extended with the issues raised on it and its warehouse, both plain properties
 * bound through their getters and setters.
 */
package com.instacart.instashopper.v2.model.performance;

import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWarehouse;

import java.util.List;

public class ISOrderDeliveryWithMetrics extends ISOrderDelivery {

    private List<ISOrderIssue> mOrderIssues;
    private ISWarehouse mWarehouse;


    public List<ISOrderIssue> getOrderIssues() {
        return mOrderIssues;
    }

    public void setOrderIssues(List<ISOrderIssue> orderIssues) {
        mOrderIssues = orderIssues;
    }

    public ISWarehouse getWarehouse() {
        return mWarehouse;
    }

    public void setWarehouse(ISWarehouse warehouse) {
        mWarehouse = warehouse;
    }
}
