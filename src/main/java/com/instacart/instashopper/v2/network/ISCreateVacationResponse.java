/*
 * Response whose data is an ISVacation; each constructor passes a newly created ISVacation as the
 * data, and the second also passes along the given error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.ISVacation;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISCreateVacationResponse extends ILDataResponse<ISVacation, ILAbstractNetworkRequest> {
    public ISCreateVacationResponse() {
        super(new ISVacation());
    }

    public ISCreateVacationResponse(Throwable err) {
        super(new ISVacation(), err);
    }
}
