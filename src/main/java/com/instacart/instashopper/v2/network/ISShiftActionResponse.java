/*
 * Response for shift actions that carries only meta info, built plainly or around a failure
 * Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISShiftActionResponse extends ILMetaInfoNetworkResponse {

	public ISShiftActionResponse() {
		super();
	}

	public ISShiftActionResponse(Throwable err) {
		super(err);
	}
}
