/*
 * Data response wrapping an ISZonesContainer; a new container is passed to the superclass by both
 * constructors, with the Throwable added in the error case.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISZonesContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchZonesResponse extends ILDataResponse<ISZonesContainer, ILAbstractNetworkRequest> {

	public ISFetchZonesResponse() {
		super(new ISZonesContainer());
	}

	public ISFetchZonesResponse(Throwable error) {
		super(new ISZonesContainer(), error);
	}
}
