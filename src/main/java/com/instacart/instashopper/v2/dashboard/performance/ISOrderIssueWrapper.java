/*
 * Serializable base that holds an order issue, so its subclasses can travel in fragment argument
 * bundles.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import com.instacart.instashopper.v2.model.performance.ISOrderIssue;

import java.io.Serializable;

public abstract class ISOrderIssueWrapper implements Serializable {

    public final ISOrderIssue orderIssue;

    ISOrderIssueWrapper(ISOrderIssue orderIssue) {
        this.orderIssue = orderIssue;
    }

}
