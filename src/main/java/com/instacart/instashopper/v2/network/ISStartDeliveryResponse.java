/*
 * Transition response for starting a delivery, so its data is the ISBatch set up by
 * ISTransitionResponse.
 */
package com.instacart.instashopper.v2.network;

public class ISStartDeliveryResponse extends ISTransitionResponse<ISStartDeliveryRequest> {

	public ISStartDeliveryResponse() {
		super();
	}

	public ISStartDeliveryResponse(Throwable throwable) {
		super(throwable);
	}
}
