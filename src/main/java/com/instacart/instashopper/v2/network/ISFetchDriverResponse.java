/*
 * Response holding driver data, starting from an empty ISDriver in both constructors.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDriverResponse extends ILDataResponse<ISDriver, ILAbstractNetworkRequest> {
    public ISFetchDriverResponse(Throwable error) { super(new ISDriver(), error); }
    public ISFetchDriverResponse() { super(new ISDriver()); }
}
