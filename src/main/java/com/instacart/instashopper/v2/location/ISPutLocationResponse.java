/*
 * Network response type for a location upload, built either empty or from a failure Throwable.
 */
package com.instacart.instashopper.v2.location;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISPutLocationResponse extends ILMetaInfoNetworkResponse {
    public ISPutLocationResponse() {
    }

    public ISPutLocationResponse(Throwable throwable) {
        super(throwable);
    }
}
