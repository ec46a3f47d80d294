/*
 * Response with no body for verified replacements, with a plain constructor and one wrapping a
 * failure Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISVerifiedReplacementsResponse extends ILEmptyNetworkResponse {

	public ISVerifiedReplacementsResponse() {
		super();
	}

	public ISVerifiedReplacementsResponse(Throwable throwable) {
		super(throwable);
	}
}
