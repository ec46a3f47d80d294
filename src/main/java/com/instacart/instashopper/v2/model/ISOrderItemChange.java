/*
 * Records one request made against an order item and how it was answered: who raised it, the kind
 * of request, the response, the quantity and item involved, and when it was created. It is a plain
 * serializable holder with accessors. ISOrderItem keeps a list of these sorted by creation time.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

public class ISOrderItemChange implements Serializable {

    /**
     * Enums map by constant name by default, so these names are the literal values read and
     * written.
     */
    public enum Request {
        refund_request_by_user,
        replacement_request_by_user,
        refund_request_by_driver,
        replacement_request_by_driver,
        partial_quantity_by_driver,
        item_added_by_driver
    }

    public enum Response {
        approved,
        rejected,
        fulfilled,
        not_fulfilled,
        found_original_item
    }

    public enum ChangeStatus {
        NONE,
        USER_RESPONSE_PENDING,
        SHOPPER_RESPONSE_PENDING,
        COMPLETED
    }

    public enum CreatedBy {
        Driver,
        User,
    }

    /**
     * Sort key for ISOrderItem.setOrderItemChanges, which throws when it is null.
     */
    private Date mCreatedAt;
    private double mQty;
    private ISItem mItem;
    private Request mRequest;
    private Response mResponse;
    private CreatedBy mCreatedByType;

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public double getQty() {
        return mQty;
    }

    public void setQty(double qty) {
        mQty = qty;
    }

    public ISItem getItem() {
        return mItem;
    }

    public void setItem(ISItem item) {
        mItem = item;
    }

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }

    public Response getResponse() {
        return mResponse;
    }

    public void setResponse(Response response) {
        mResponse = response;
    }

    public CreatedBy getCreatedByType() {
        return mCreatedByType;
    }

    public void setCreatedByType(CreatedBy createdByType) {
        mCreatedByType = createdByType;
    }
}
