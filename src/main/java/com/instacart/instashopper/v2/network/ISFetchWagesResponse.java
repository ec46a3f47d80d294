/*
 * Data response carrying an ISWagesContainer; each constructor, the error one included, hands the
 * superclass its own freshly constructed container, so no container instance is shared between
 * responses.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.wages.ISWagesContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchWagesResponse extends ILDataResponse<ISWagesContainer, ILAbstractNetworkRequest> {
    public ISFetchWagesResponse() {
        super(new ISWagesContainer());
    }

    public ISFetchWagesResponse(Throwable error) {
        super(new ISWagesContainer(), error);
    }
}
