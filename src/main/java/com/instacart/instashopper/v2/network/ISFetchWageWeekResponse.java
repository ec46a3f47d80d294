/*
 * Data response carrying an ISWageWeek; the error constructor is declared first here, but both
 * constructors pass a newly built ISWageWeek to the superclass.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.wages.ISWageWeek;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchWageWeekResponse extends ILDataResponse<ISWageWeek, ILAbstractNetworkRequest> {
    public ISFetchWageWeekResponse(Throwable error) {
        super(new ISWageWeek(), error);
    }

    public ISFetchWageWeekResponse() {
        super(new ISWageWeek());
    }
}
