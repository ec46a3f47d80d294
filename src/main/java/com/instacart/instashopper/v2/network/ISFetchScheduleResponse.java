/*
 * Data response carrying an ISSchedule; the no-argument constructor and the error constructor each
 * pass a newly built ISSchedule to the superclass, the latter along with the failure.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchScheduleResponse extends ILDataResponse<ISSchedule, ILAbstractNetworkRequest> {
    public ISFetchScheduleResponse() {
        super(new ISSchedule());
    }

    public ISFetchScheduleResponse(Throwable error) {
        super(new ISSchedule(), error);
    }
}
