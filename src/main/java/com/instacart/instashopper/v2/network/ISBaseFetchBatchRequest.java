/*
 * Abstract base for requests about a single batch: it keeps the batch id and a route flag given at
 * construction and hands both back unchanged through its getters.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.network.ILNetworkServer;

public abstract class ISBaseFetchBatchRequest<API_TYPE, RESPONSE_TYPE extends ILNetworkResponse> extends ISAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE> {

    private final long mBatchId;
    private final boolean mRoute;

    public ISBaseFetchBatchRequest(ILNetworkServer server, long batchId, boolean route) {
        super(server);
        mBatchId = batchId;
        mRoute = route;
    }

    public boolean isRoute() {
        return mRoute;
    }

    public long getBatchId() {
        return mBatchId;
    }

}
