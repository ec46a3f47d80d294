/*
 * Response with no body to starting a two-way call; the Throwable constructor stands for a failed
 * call.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISStartTwoWayCallResponse extends ILEmptyNetworkResponse {

	@SuppressWarnings("unused")
	public ISStartTwoWayCallResponse() {
		super();
	}

	public ISStartTwoWayCallResponse(Throwable throwable) {
		super(throwable);
	}
}
