/*
 * Response for the notification send call that carries no body; the Throwable constructor passes a
 * failure up to the base class.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISSendMiaNotificationResponse extends ILEmptyNetworkResponse {
    public ISSendMiaNotificationResponse() { super(); }
    public ISSendMiaNotificationResponse(Throwable throwable) {
        super(throwable);
    }

}
