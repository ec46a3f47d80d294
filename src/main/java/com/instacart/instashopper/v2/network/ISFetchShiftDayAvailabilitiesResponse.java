/*
 * Data response for shift day availabilities: each constructor gives the superclass its own new
 * ISShiftDayAvailabilities instance, whether the plain or the Throwable constructor is used.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailabilities;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchShiftDayAvailabilitiesResponse extends ILDataResponse<ISShiftDayAvailabilities, ILAbstractNetworkRequest> {
    public ISFetchShiftDayAvailabilitiesResponse() {
        super(new ISShiftDayAvailabilities());
    }

    public ISFetchShiftDayAvailabilitiesResponse(Throwable error) {
        super(new ISShiftDayAvailabilities(), error);
    }
}
