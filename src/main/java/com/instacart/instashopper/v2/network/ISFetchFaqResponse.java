/*
 * Response wrapping FAQ content.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISFaqContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchFaqResponse extends ILDataResponse<ISFaqContainer, ILAbstractNetworkRequest> {

    /**
     * Error form: an empty ISFaqContainer alongside the failure.
     */
    public ISFetchFaqResponse(Throwable error) {
        super(new ISFaqContainer(), error);
    }

    public ISFetchFaqResponse() {
        super(new ISFaqContainer());
    }

}
