/*
 * A transition response carrying an ISBatch, typed to the generic request class, with nothing
 * beyond its constructors.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILAbstractNetworkRequest;

public class ISTransitionBackResponse extends ISTransitionResponse<ILAbstractNetworkRequest> {

	public ISTransitionBackResponse() {
		super();
	}

	public ISTransitionBackResponse(Throwable throwable) {
		super(throwable);
	}
}
