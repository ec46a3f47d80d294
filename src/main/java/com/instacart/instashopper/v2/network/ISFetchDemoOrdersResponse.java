/*
 * Response wrapping demo orders. Each constructor builds an empty ISDemoOrdersContainer, and the
 * error form also stores the throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDemoOrdersContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDemoOrdersResponse extends ILDataResponse<ISDemoOrdersContainer, ILAbstractNetworkRequest> {
    public ISFetchDemoOrdersResponse(Throwable error) { super(new ISDemoOrdersContainer(), error); }
    public ISFetchDemoOrdersResponse() { super(new ISDemoOrdersContainer()); }
}
