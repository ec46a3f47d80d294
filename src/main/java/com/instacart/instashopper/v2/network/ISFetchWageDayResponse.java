/*
 * Data response for ISWageDay, a type resolved from this same package since it is not imported;
 * each constructor supplies a new ISWageDay.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchWageDayResponse extends ILDataResponse<ISWageDay, ILAbstractNetworkRequest> {
    public ISFetchWageDayResponse() {
        super(new ISWageDay());
    }

    public ISFetchWageDayResponse(Throwable error) {
        super(new ISWageDay(), error);
    }
}
