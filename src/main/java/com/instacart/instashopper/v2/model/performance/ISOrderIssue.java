/*
 * An issue filed against an order, with its review timestamps, fault flag, status, messages and an
 * optional linked order item and issue type. A nested deserializer attached to the status setter
 * matches the status text from the JSON without regard to case. Each status carries a string
 * resource for its label.
 */
package com.instacart.instashopper.v2.model.performance;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

public class ISOrderIssue implements Serializable {

    /**
     * Review states of an issue. labelResId is the string resource used as each state's label, so
     * a new state also needs a label.
     */
    public enum OrderIssueStatus {
        NEW(R.string.text_new),
        PENDING_REVIEW(R.string.text_pending),
        NOT_AT_FAULT(R.string.text_not_at_fault),
        AT_FAULT(R.string.text_at_fault);

        public final int labelResId;

        OrderIssueStatus(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    private long mId;
    /**
     * The target of the issue is kept as a type string plus a numeric id; no object is resolved
     * from them here.
     */
    private String mIssuableType;
    private long mIssuableId;
    private Date mAcknowledgedAt;
    private Date mClosedAt;
    private Date mReviewedAt;
    private String mWrongItemReason;
    /**
     * The getter uses the is prefix, which Jackson accepts as the accessor for a boolean property.
     */
    private boolean mDriversFault;
    /**
     * Filled only through setStatus and its custom deserializer, so status text that matches no
     * constant leaves it null.
     */
    private OrderIssueStatus mStatus;
    /**
     * Linked order item; it stays null unless the JSON supplies one.
     */
    private ISOrderItem mOrderItem;

    private OrderIssueType mOrderIssueType;
    private String mMessage;

    private String mShopperMessage;
    private String mCustomerMessage;
    private String mName;
    private String mTips;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getIssuableType() {
        return mIssuableType;
    }

    public void setIssuableType(String issuableType) {
        mIssuableType = issuableType;
    }

    public long getIssuableId() {
        return mIssuableId;
    }

    public void setIssuableId(long issuableId) {
        mIssuableId = issuableId;
    }

    public Date getAcknowledgedAt() {
        return mAcknowledgedAt;
    }

    public void setAcknowledgedAt(Date acknowledgedAt) {
        mAcknowledgedAt = acknowledgedAt;
    }

    public Date getClosedAt() {
        return mClosedAt;
    }

    public void setClosedAt(Date closedAt) {
        mClosedAt = closedAt;
    }

    public Date getReviewedAt() {
        return mReviewedAt;
    }

    public void setReviewedAt(Date reviewedAt) {
        mReviewedAt = reviewedAt;
    }

    public String getWrongItemReason() {
        return mWrongItemReason;
    }

    public void setWrongItemReason(String wrongItemReason) {
        mWrongItemReason = wrongItemReason;
    }

    public boolean isDriversFault() {
        return mDriversFault;
    }

    public void setDriversFault(boolean driversFault) {
        mDriversFault = driversFault;
    }

    public ISOrderItem getOrderItem() {
        return mOrderItem;
    }

    public void setOrderItem(ISOrderItem orderItem) {
        mOrderItem = orderItem;
    }

    public OrderIssueType getOrderIssueType() {
        return mOrderIssueType;
    }

    public void setOrderIssueType(OrderIssueType orderIssueType) {
        mOrderIssueType = orderIssueType;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getShopperMessage() {
        return mShopperMessage;
    }

    public void setShopperMessage(String shopperMessage) {
        mShopperMessage = shopperMessage;
    }

    public String getCustomerMessage() {
        return mCustomerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        mCustomerMessage = customerMessage;
    }

    /**
     * Putting the annotation on the setter makes Jackson use OrderIssueStatusDeserializer for this
     * one property only.
     */
    @JsonDeserialize(using = OrderIssueStatusDeserializer.class)
    public void setStatus(OrderIssueStatus status) {
        mStatus = status;
    }

    public OrderIssueStatus getStatus() {
        return mStatus;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTips() {
        return mTips;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    /**
     * Compares the JSON text with each constant name without regard to case, so pending_review and
     * Pending_Review both give PENDING_REVIEW. Text that matches no constant gives null instead of
     * an error.
     */
    private static class OrderIssueStatusDeserializer extends JsonDeserializer<OrderIssueStatus> {

        @Override
        public OrderIssueStatus deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
            for (OrderIssueStatus s : OrderIssueStatus.values()) {
                if (s.name().equalsIgnoreCase(jsonParser.getText())) {
                    return s;
                }
            }
            return null;
        }
    }
    /**
     * Issue category as an id and name pair, read from a nested object.
     */
    public static class OrderIssueType implements Serializable {

        private long mId;
        private String mName;

        public long getId() {
            return mId;
        }

        public void setId(long id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }
}
