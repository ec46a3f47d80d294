/*
 * Response wrapping FAQ videos. Each constructor gives it a new empty ISFaqVideoContainer, and the
 * first one also keeps the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISFaqVideoContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchFaqVideoResponse extends ILDataResponse<ISFaqVideoContainer, ILAbstractNetworkRequest> {

    public ISFetchFaqVideoResponse(Throwable error) {
        super(new ISFaqVideoContainer(), error);
    }

    public ISFetchFaqVideoResponse() {
        super(new ISFaqVideoContainer());
    }

}
