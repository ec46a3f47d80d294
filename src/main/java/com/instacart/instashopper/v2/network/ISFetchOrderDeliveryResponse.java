/*
 * Response holding one order delivery. Both constructors start from a new empty ISOrderDelivery,
 * and the first one also stores the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISFetchOrderDeliveryResponse extends ILDataResponse<ISOrderDelivery, ILNetworkRequest> {

    public ISFetchOrderDeliveryResponse(Throwable error) {
        super(new ISOrderDelivery(), error);
    }

    public ISFetchOrderDeliveryResponse() {
        super(new ISOrderDelivery());
    }

}
