/*
 * Presents a shift together with one of its order issues as a reliability incident. The incident's
 * kind is the name of the issue's type, its start time is the shift's start, and wrappers sort by
 * their shift's id.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import com.instacart.instashopper.v2.model.performance.ISOrderIssue;
import com.instacart.instashopper.v2.model.performance.ISReliabilityIncident;
import com.instacart.instashopper.v2.model.performance.ISShiftWithMetrics;

import java.util.Date;

public class ISReliabilityIssueWrapper extends ISReliabilityIncident implements Comparable<ISReliabilityIssueWrapper> {
    public final ISShiftWithMetrics shift;
    public final ISOrderIssue orderIssue;

    public ISReliabilityIssueWrapper(ISShiftWithMetrics shift, ISOrderIssue orderIssue) {
        this.shift = shift;
        this.orderIssue = orderIssue;
    }

    @Override
    public int compareTo(ISReliabilityIssueWrapper orderIssueWrapper) {
        // Smaller shift ids sort first, and wrappers for the same shift compare as equal.
        return (int) (shift.getId() - orderIssueWrapper.shift.getId());
    }

    @Override
    public String getKind() {
        return orderIssue.getOrderIssueType().getName();
    }

    @Override
    public Date getShiftStartsAt() {
        return shift.getStartsAt();
    }
}
