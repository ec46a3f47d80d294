/*
 * Request that starts a two-way call for a batch through the endpoint's startTwoWayCallLegacy,
 * passing the stored batch id and the request body.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISStartTwoWayCallRequest
		extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISStartTwoWayCallResponse> {

	private final long mBatchId;

	public ISStartTwoWayCallRequest(ILNetworkServer server,
									long batchId) {
		super(server);

		this.mBatchId = batchId;
	}

	@Override
	public Call<ISStartTwoWayCallResponse> executeV2(ISRetrofitEndpoint api) {
		return api.startTwoWayCallLegacy(mBatchId, getBody());
	}
}
