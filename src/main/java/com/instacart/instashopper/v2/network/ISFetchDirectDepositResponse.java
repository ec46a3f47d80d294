/*
 * Response holding direct deposit data. Both constructors supply a new empty
 * ISDirectDepositContainer, and the first one also records the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDirectDepositContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDirectDepositResponse extends ILDataResponse<ISDirectDepositContainer, ILAbstractNetworkRequest> {

    public ISFetchDirectDepositResponse(Throwable error) {
        super(new ISDirectDepositContainer(), error);
    }

    public ISFetchDirectDepositResponse() {
        super(new ISDirectDepositContainer());
    }

}
