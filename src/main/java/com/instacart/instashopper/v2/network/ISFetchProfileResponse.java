/*
 * Response holding profile data. Both constructors start from a new empty ISProfileContainer, and
 * the first also keeps the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISProfileContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchProfileResponse extends ILDataResponse<ISProfileContainer, ILAbstractNetworkRequest> {
    public ISFetchProfileResponse(Throwable error) { super(new ISProfileContainer(), error); }
    public ISFetchProfileResponse() { super(new ISProfileContainer()); }
}
