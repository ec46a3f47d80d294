/*
 * Typed response holding an ISRatingsPayload; both constructors supply a new empty payload to the
 * parent, and one also supplies the Throwable describing a failure.
 */
package com.instacart.instashopper.v2.network.recognitions;

import com.instacart.instashopper.v2.model.recognitions.ISRatingsPayload;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchRatingsResponse
        extends ILDataResponse<ISRatingsPayload, ILAbstractNetworkRequest> {

    public ISFetchRatingsResponse() {
        super(new ISRatingsPayload());
    }

    public ISFetchRatingsResponse(Throwable error) {
        super(new ISRatingsPayload(), error);
    }

}
