/*
 * Typed response carrying an ISRatingsPayload; each constructor starts the parent with a new empty
 * payload, and the Throwable variant also hands over the error from a failed request.
 */
package com.instacart.instashopper.v2.network.recognitions;

import com.instacart.instashopper.v2.model.recognitions.ISRatingsPayload;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchOrderRatingsResponse
        extends ILDataResponse<ISRatingsPayload, ILAbstractNetworkRequest> {

    public ISFetchOrderRatingsResponse() {
        super(new ISRatingsPayload());
    }

    public ISFetchOrderRatingsResponse(Throwable error) {
        super(new ISRatingsPayload(), error);
    }
}
