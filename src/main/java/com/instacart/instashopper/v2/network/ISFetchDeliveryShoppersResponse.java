/*
 * Response wrapping the delivery shoppers container. Both constructors start from a new empty
 * container, and the first one also stores the failure.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDeliveryShoppersContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDeliveryShoppersResponse extends ILDataResponse<ISDeliveryShoppersContainer, ILAbstractNetworkRequest> {
    public ISFetchDeliveryShoppersResponse(Throwable error) {
        super(new ISDeliveryShoppersContainer(), error);
    }

    public ISFetchDeliveryShoppersResponse() {
        super(new ISDeliveryShoppersContainer());
    }
}
