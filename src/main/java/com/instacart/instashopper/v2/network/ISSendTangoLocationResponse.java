/*
 * Response for the location upload call that carries no body; the Throwable constructor passes a
 * failure up to the base class.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISSendTangoLocationResponse extends ILEmptyNetworkResponse {
    public ISSendTangoLocationResponse() { super(); }
    public ISSendTangoLocationResponse(Throwable throwable) {
        super(throwable);
    }

}
