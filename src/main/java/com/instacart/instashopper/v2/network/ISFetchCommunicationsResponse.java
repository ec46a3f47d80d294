/*
 * Response holding an ISCommunication. Both constructors supply a new empty object, so the data is
 * set even when an error is stored.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.communication.ISCommunication;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISFetchCommunicationsResponse extends ILDataResponse<ISCommunication, ILNetworkRequest> {

    public ISFetchCommunicationsResponse(Throwable error) {
        super(new ISCommunication(), error);
    }

    public ISFetchCommunicationsResponse() {
        super(new ISCommunication());
    }

}
