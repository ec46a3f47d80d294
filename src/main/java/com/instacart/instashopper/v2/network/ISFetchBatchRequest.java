/*
 * Request that fetches a single batch by id. The batch id and partial-reload flag are kept by
 * ISBaseFetchBatchRequest.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISFetchBatchRequest extends ISBaseFetchBatchRequest<ISRetrofitEndpoint, ISFetchBatchResponse> {

    public ISFetchBatchRequest(ILNetworkServer server, long batchId, boolean isPartialReload) {
        super(server, batchId, isPartialReload);
    }

    @Override public Call<ISFetchBatchResponse> executeV2(ISRetrofitEndpoint retrofitEndpoint) {
        // Builds the Retrofit call only; running it is left to the caller.
        return retrofitEndpoint.fetchBatch(getBatchId());
    }
}
