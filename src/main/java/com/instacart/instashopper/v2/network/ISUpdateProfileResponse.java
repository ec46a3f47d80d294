/*
 * Response to a profile update whose data is an ISDriver, starting from a new one in both the
 * normal and the error constructor.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.library.network.ILDataResponse;

public class ISUpdateProfileResponse extends ILDataResponse<ISDriver, ISUpdateProfileRequest> {

	public ISUpdateProfileResponse() {
		super(new ISDriver());
	}

	public ISUpdateProfileResponse(Throwable throwable) {
		super(new ISDriver(), throwable);
	}
}
