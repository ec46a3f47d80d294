/*
 * Request that sets a delivery comment on a batch: executeV2 passes the stored batch id and the
 * request's own body from getBody() to the endpoint's setDeliveryComment.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISSetDeliveryCommentRequest
		extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISSetDeliveryCommentResponse> {

	private final long mBatchId;

	public ISSetDeliveryCommentRequest(ILNetworkServer server,
									   long batchId) {
		super(server);
		mBatchId = batchId;
	}

	@Override
	public Call<ISSetDeliveryCommentResponse> executeV2(ISRetrofitEndpoint api) {
		return api.setDeliveryComment(mBatchId, getBody());
	}
}
