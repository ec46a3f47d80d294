/*
 * Response holding an ISVacation; both constructors seed a new vacation, and the second also
 * records the Throwable of a failed call.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.ISVacation;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISUpdateVacationResponse extends ILDataResponse<ISVacation, ILAbstractNetworkRequest> {

	public ISUpdateVacationResponse() {
		super(new ISVacation());
	}

	public ISUpdateVacationResponse(Throwable throwable) {
		super(new ISVacation(), throwable);
	}
}
