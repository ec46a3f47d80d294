/*
 * Data response holding ISUserDevData; a fresh ISUserDevData is passed to the superclass by the
 * plain constructor and, together with the failure, by the Throwable constructor.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISUserDevData;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchUserDevDataResponse extends ILDataResponse<ISUserDevData, ILAbstractNetworkRequest> {
    public ISFetchUserDevDataResponse() {
        super(new ISUserDevData());
    }

    public ISFetchUserDevDataResponse(Throwable error) {
        super(new ISUserDevData(), error);
    }
}
