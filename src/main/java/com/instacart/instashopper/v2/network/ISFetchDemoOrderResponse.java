/*
 * Response holding a single demo order as an ISBatch, created empty in both constructors.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDemoOrderResponse extends ILDataResponse<ISBatch, ILAbstractNetworkRequest> {
    public ISFetchDemoOrderResponse(Throwable error) { super(new ISBatch(), error); }
    public ISFetchDemoOrderResponse() { super(new ISBatch()); }
}
