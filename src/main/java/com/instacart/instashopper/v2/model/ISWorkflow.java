/*
 * Pairs a state, which starts as brand_new, with the time it was set; that time comes either from
 * a true-time source or from the transitioned_at JSON value.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.util.ISTrueTime;

import java.io.Serializable;
import java.util.Date;

/**
 * Workflow state and the time of its last transition, serialized with Jackson.
 */
public class ISWorkflow implements Serializable {

    private Date mTransitionedAt;
    /**
     * Neither constructor touches this default, so JSON without a state yields brand_new.
     */
    private ISWorkflowState mState = ISWorkflowState.brand_new;

    public ISWorkflow(ISTrueTime trueTime) {
        this.mTransitionedAt = trueTime.now();
    }

    /**
     * Jackson builds instances through this constructor, passing transitioned_at, and then fills
     * the state through the annotated setter.
     */
    @JsonCreator
    public ISWorkflow(@JsonProperty("transitioned_at") Date date) {
        this.mTransitionedAt = date;
    }

    @JsonProperty("state")
    public ISWorkflowState getState() {
        return mState;
    }

    @JsonProperty("state")
    public void setState(ISWorkflowState state) {
        mState = state;
    }

    @JsonProperty("transitioned_at")
    public Date getTransitionedAt() {
        return mTransitionedAt;
    }

    /**
     * Package-private, yet the annotation still lets Jackson call it.
     */
    @JsonProperty("transitioned_at")
    void setTransitionedAt(Date transitionedAt) {
        mTransitionedAt = transitionedAt;
    }

    /**
     * Jackson maps these constants by their names by default, so renaming one changes the JSON
     * value it reads and writes.
     */
    public enum ISWorkflowState {
        acknowledged,
        acknowledged_for_delivery,
        at_store,
        bags_check,
        bags_verified,
        brand_new,
        canceled,
        checkout,
        completed,
        customer_samples,
        delivering,
        delivered,
        picking,
        receipt_sanity_check,
        staged,
        staged_for_cbt,
        staged_for_delivery,
        staging_for_cbt,
        verifying_replacements,
        waiting_for_delivery,
        inactive
    }
}
