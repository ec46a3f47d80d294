/*
 * Response holding delivery contact info. Each constructor creates an empty
 * ISContactInfoForDelivery, and the first also keeps the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISContactInfoForDelivery;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISFetchContactInfoForDeliveryResponse extends ILDataResponse<ISContactInfoForDelivery, ILNetworkRequest> {

    public ISFetchContactInfoForDeliveryResponse(Throwable error) {
        super(new ISContactInfoForDelivery(), error);
    }

    public ISFetchContactInfoForDeliveryResponse() {
        super(new ISContactInfoForDelivery());
    }

}
