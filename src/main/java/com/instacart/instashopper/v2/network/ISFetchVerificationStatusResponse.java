package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISIxrerexVerification;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

/**
 * Verification status is carried as ISIxrerexVerification; each constructor passes a fresh instance,
 * including on error.
 */
public class ISFetchVerificationStatusResponse extends ILDataResponse<ISIxrerexVerification, ILAbstractNetworkRequest> {
    public ISFetchVerificationStatusResponse() {
        super(new ISIxrerexVerification());
    }

    public ISFetchVerificationStatusResponse(Throwable error) {
        super(new ISIxrerexVerification(), error);
    }
}
