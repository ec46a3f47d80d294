/*
 * Response wrapping maps data, created with an empty ISMapContainer in both constructors.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchMapsResponse extends ILDataResponse<ISMapContainer, ILAbstractNetworkRequest> {
    public ISFetchMapsResponse(Throwable error) { super(new ISMapContainer(), error); }
    public ISFetchMapsResponse() { super(new ISMapContainer()); }
}
