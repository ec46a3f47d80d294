/*
 * Response with meta info only; one constructor takes no arguments and the other records the given
 * error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISClaimShiftsResponse extends ILMetaInfoNetworkResponse {
    public ISClaimShiftsResponse() {
        super();
    }

    public ISClaimShiftsResponse(Throwable err) {
        super(err);
    }
}
