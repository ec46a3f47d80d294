/*
 * Response holding one day's availabilities. Both constructors start with a fresh empty
 * ISAvailabilitiesForDay.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilitiesForDay;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchAvailabilitiesForDayResponse extends ILDataResponse<ISAvailabilitiesForDay, ILAbstractNetworkRequest> {
    /**
     * Error form: it pairs the empty data object with the failure.
     */
    public ISFetchAvailabilitiesForDayResponse(Throwable error) { super(new ISAvailabilitiesForDay(), error); }
    public ISFetchAvailabilitiesForDayResponse() { super(new ISAvailabilitiesForDay()); }
}
