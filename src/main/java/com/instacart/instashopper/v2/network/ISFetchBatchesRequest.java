/*
 * Request for the batches dashboard. executeV2 returns the unexecuted Retrofit call, which yields
 * an ISFetchBatchesResponse.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISFetchBatchesRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISFetchBatchesResponse>{

    public ISFetchBatchesRequest(ILNetworkServer server) {
        super(server);
    }

    @Override public Call<ISFetchBatchesResponse> executeV2(ISRetrofitEndpoint retrofitEndpoint) {
        return retrofitEndpoint.fetchBatches();
    }
}
