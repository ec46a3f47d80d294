/*
 * Response holding one order item, typed to ISBaseFetchBatchRequest.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.network.ILDataResponse;

public class ISFetchOrderItemResponse extends ILDataResponse<ISOrderItem, ISBaseFetchBatchRequest> {
    public ISFetchOrderItemResponse() {
        super(new ISOrderItem());
    }

    /**
     * Failure form with an empty item.
     */
    public ISFetchOrderItemResponse(Throwable error) {
        super(new ISOrderItem(), error);
    }

}
