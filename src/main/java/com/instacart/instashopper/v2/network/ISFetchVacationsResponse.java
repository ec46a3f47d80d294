/*
 * Data response wrapping an ISVacationContainer, whose plain and error constructors each build a
 * new container for the superclass; the error constructor also forwards the Throwable it receives.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.ISVacationContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchVacationsResponse extends ILDataResponse<ISVacationContainer, ILAbstractNetworkRequest> {
    public ISFetchVacationsResponse() {
        super(new ISVacationContainer());
    }

    public ISFetchVacationsResponse(Throwable error) {
        super(new ISVacationContainer(), error);
    }
}
