/*
 * Response to a delivery-comment update whose data is an ISLockerInfo; both constructors start
 * from a new ISLockerInfo, and the second also records the error of a failed call.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISLockerInfo;
import com.instacart.library.network.ILDataResponse;

public class ISSetDeliveryCommentResponse
		extends ILDataResponse<ISLockerInfo, ISSetDeliveryCommentRequest> {

	@SuppressWarnings("unused")
	public ISSetDeliveryCommentResponse() {
		super(new ISLockerInfo());
	}

	public ISSetDeliveryCommentResponse(Throwable throwable) {
		super(new ISLockerInfo(), throwable);
	}
}
