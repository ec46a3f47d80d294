/*
 * Holds one reimbursement request tied to an order delivery, with its amount in cents, a currency,
 * and a workflow state string. The @JsonIgnore methods derive display values from that state:
 * whether the request can still be edited, a status label, and a color resource. Requests sort by
 * creation time, newest first.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.instashopper.v2.R;

import java.io.Serializable;
import java.util.Date;

public class ISReimbursementRequest implements Serializable, Comparable<ISReimbursementRequest> {

    /**
     * The workflow states this class recognizes; other values fall through to the default handling
     * below.
     */
    private static final String STATUS_SUBMITTED = "submitted";
    private static final String STATUS_DECLINED = "declined";
    private static final String STATUS_APPROVED = "approved";

    private long mId;
    private long mOrderDeliveryId;
    private int mAmountCents;
    private String mAmountCurrency;
    private String mDescription;
    private String mWorkflowState;
    private String mDeclinedReason;
    private Date mCreatedAt;
    private Date mUpdateAt;
    private ISOrderDelivery mOrderDelivery;
    private long mShopperId;

    public long getShopperId() {
        return mShopperId;
    }

    public void setShopperId(long shopperId) {
        mShopperId = shopperId;
    }

    public long getOrderDeliveryId() {
        return mOrderDeliveryId;
    }

    public void setOrderDeliveryId(long orderDeliveryId) {
        mOrderDeliveryId = orderDeliveryId;
    }

    public int getAmountCents() {
        return mAmountCents;
    }

    public void setAmountCents(int amountCents) {
        mAmountCents = amountCents;
    }

    public String getAmountCurrency() {
        return mAmountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        mAmountCurrency = amountCurrency;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getWorkflowState() {
        return mWorkflowState;
    }

    public void setWorkflowState(String workflowState) {
        mWorkflowState = workflowState;
    }

    public String getDeclinedReason() {
        return mDeclinedReason;
    }

    public void setDeclinedReason(String declinedReason) {
        mDeclinedReason = declinedReason;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public Date getUpdateAt() {
        return mUpdateAt;
    }

    public void setUpdateAt(Date updateAt) {
        mUpdateAt = updateAt;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public ISOrderDelivery getOrderDelivery() {
        return mOrderDelivery;
    }

    public void setOrderDelivery(ISOrderDelivery orderDelivery) {
        mOrderDelivery = orderDelivery;
    }

    @JsonIgnore
    public boolean isEditable() {
        // Only a request still in the submitted state is editable; approved, declined or unknown
        // states are not.
        return STATUS_SUBMITTED.equals(mWorkflowState);
    }

    @JsonIgnore
    public String getStatusString() {
        // A declined request gets its reason appended, e.g. "declined: receipt unreadable"; any
        // other state is returned as-is, including null.
        return STATUS_DECLINED.equals(mWorkflowState)
                ? String.format("%s: %s", mWorkflowState, mDeclinedReason)
                : mWorkflowState;
    }

    @Override
    public int compareTo(ISReimbursementRequest r) {
        // Subtracts this request's creation time from the other's, so newer requests sort first.
        // Example: if r was created 5000 ms later, the result is 5 and this sorts after r.
        // Differences under one second divide to 0 and compare as equal. Both mCreatedAt values
        // must be non-null.
        return (int) ((r.mCreatedAt.getTime() - mCreatedAt.getTime()) / 1000);
    }

    @JsonIgnore
    public int getStatusColorResId() {
        // mWorkflowState must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (mWorkflowState) {
            case STATUS_DECLINED: {
                return R.color.red;
            }

            case STATUS_APPROVED: {
                return R.color.is_carrot_green;
            }

            case STATUS_SUBMITTED: {
                return R.color.is_carrot_orange;
            }
        }

        // Unrecognized states use the same orange as submitted.
        return R.color.is_carrot_orange;
    }
}
