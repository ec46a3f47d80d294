/*
 * A transition response carrying an ISBatch, typed to the generic request class, with nothing
 * beyond its constructors.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILAbstractNetworkRequest;

public class ISTransitionForwardResponse extends ISTransitionResponse<ILAbstractNetworkRequest> {

	public ISTransitionForwardResponse() {
		super();
	}

	public ISTransitionForwardResponse(Throwable throwable) {
		super(throwable);
	}
}
