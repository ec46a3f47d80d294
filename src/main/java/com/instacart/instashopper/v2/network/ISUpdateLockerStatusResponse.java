/*
 * Response with no body to a locker status update, built plainly or around the error of a failed
 * call.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISUpdateLockerStatusResponse extends ILEmptyNetworkResponse {

	public ISUpdateLockerStatusResponse() {
		super();
	}

	public ISUpdateLockerStatusResponse(Throwable throwable) {
		super(throwable);
	}
}
