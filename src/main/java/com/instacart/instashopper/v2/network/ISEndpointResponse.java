/*
 * Basic network response for endpoint calls. The error constructor records the failure through
 * setError rather than a superclass constructor.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILSimpleNetworkResponse;

public class ISEndpointResponse extends ILSimpleNetworkResponse<ILAbstractNetworkRequest> {

    public ISEndpointResponse(Throwable error) {
        setError(error);
    }

    public ISEndpointResponse() {}
}
