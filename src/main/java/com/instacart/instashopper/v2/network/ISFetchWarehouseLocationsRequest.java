/*
 * Request for the warehouse locations of one batch: the constructor keeps the batch id, and
 * executeV2 turns it into a Retrofit call through the endpoint's fetchWarehouseLocations method.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISFetchWarehouseLocationsRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint,
        ISFetchWarehouseLocationsResponse> {
    private final long mBatchId;

    public ISFetchWarehouseLocationsRequest(ILNetworkServer server, long batchId) {
        super(server);
        mBatchId = batchId;
    }

    @Override
    public Call<ISFetchWarehouseLocationsResponse> executeV2(ISRetrofitEndpoint endpoint) {
        return endpoint.fetchWarehouseLocations(mBatchId);
    }
}
