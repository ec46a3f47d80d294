/*
 * Request that starts a delivery for a batch, sending the batch id with the request body;
 * getDeliveryId reads the delivery id back from that same body.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILNetworkServer;

import retrofit2.Call;

public class ISStartDeliveryRequest
		extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISStartDeliveryResponse> {

	private final long mBatchId;

	public ISStartDeliveryRequest(ILNetworkServer server, long batchId) {
		super(server);

		mBatchId = batchId;
	}

	@Override
	public Call<ISStartDeliveryResponse> executeV2(ISRetrofitEndpoint api) {
		return api.startDelivery(mBatchId, getBody());
	}

	public long getDeliveryId() {
		// Requires a Long under delivery_id: the cast unboxes, so a missing entry throws
		// NullPointerException and an Integer throws ClassCastException.
		return (long) getBody().get("delivery_id");
	}
}
