/*
 * Typed response carrying an ISGoldStarPayload; each constructor starts the parent with a new
 * empty payload, and the Throwable variant also passes along the error from a failed request.
 */
package com.instacart.instashopper.v2.network.recognitions;

import com.instacart.instashopper.v2.model.recognitions.ISGoldStarPayload;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchRecognitionsResponse
        extends ILDataResponse<ISGoldStarPayload, ILAbstractNetworkRequest> {

    public ISFetchRecognitionsResponse() {
        super(new ISGoldStarPayload());
    }

    public ISFetchRecognitionsResponse(Throwable error) {
        super(new ISGoldStarPayload(), error);
    }

}
