/*
 * Base for batch transition responses: its data is an ISBatch, new at construction, and the type
 * parameter fixes which request the response belongs to.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISTransitionResponse<REQUEST_TYPE extends ILNetworkRequest>
		extends ILDataResponse<ISBatch, REQUEST_TYPE> {

	public ISTransitionResponse() {
		super(new ISBatch());
	}

	public ISTransitionResponse(Throwable throwable) {
		super(new ISBatch(), throwable);
	}
}
