/*
 * Response type for saving a day's availabilities: both constructors seed the parent with a new
 * ISAvailabilitiesForDay, one for the normal case and one that also records a Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilitiesForDay;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISSaveAvailabilitiesForDayResponse extends ILDataResponse<ISAvailabilitiesForDay, ILAbstractNetworkRequest> {

    public ISSaveAvailabilitiesForDayResponse() {
        super(new ISAvailabilitiesForDay());
    }

    public ISSaveAvailabilitiesForDayResponse(Throwable err) {
        super(new ISAvailabilitiesForDay(), err);
    }
}
