/*
 * Shift extended with the list of order issues attached to it, bound as a plain property through
 * its getter and setter.
 */
package com.instacart.instashopper.v2.model.performance;

import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;

import java.util.List;

public class ISShiftWithMetrics extends ISShiftOld {

    private List<ISOrderIssue> mOrderIssues;

    public List<ISOrderIssue> getOrderIssues() {
        return mOrderIssues;
    }

    public void setOrderIssues(List<ISOrderIssue> orderIssues) {
        mOrderIssues = orderIssues;
    }


}
