/*
 * Batch extended with its metrics, the time it was assigned, a users string and a warehouse
 * location, which is stored in this subclass.
 */
package com.instacart.instashopper.v2.model.performance;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;

import java.util.Date;

public class ISBatchWithMetrics extends ISBatch {
    private ISBatchMetrics mMetrics;
    private Date mAssignedAt;
    private String mUsers;

    private ISWarehouseLocation mWarehouseLocation;

    public ISBatchMetrics getMetrics() {
        return mMetrics;
    }

    public void setMetrics(ISBatchMetrics metrics) {
        mMetrics = metrics;
    }

    public Date getAssignedAt() {
        return mAssignedAt;
    }

    public void setAssignedAt(Date assignedAt) {
        mAssignedAt = assignedAt;
    }

    public String getUsers() {
        return mUsers;
    }

    public void setUsers(String users) {
        mUsers = users;
    }

    @Override
    @JsonIgnore
    public double getGoalMpi() {
        // Goal time divided by 60 times the item count, so a goal time of 1800 with 30 items gives
        // 1800 / 1800 = 1.0. Metrics must be set. With an item count of 0 the double division
        // gives Infinity, or NaN when the goal time is also 0.
        return getGoalTime() / (60.0 * mMetrics.getItemCount());
    }

    /**
     * Both accessors bind to the JSON key warehouse and keep the value in this subclass's own
     * field.
     */
    @Override
    @JsonProperty( "warehouse")
    public ISWarehouseLocation getWarehouseLocation() {
        return mWarehouseLocation;
    }

    @Override
    @JsonProperty( "warehouse")
    public void setWarehouseLocation(ISWarehouseLocation warehouseLocation) {
        mWarehouseLocation = warehouseLocation;
    }
}
