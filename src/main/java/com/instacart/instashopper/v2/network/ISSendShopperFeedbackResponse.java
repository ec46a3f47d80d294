/*
 * Response for the shopper feedback call that carries no body; the Throwable constructor passes a
 * failure up to the base class.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISSendShopperFeedbackResponse extends ILEmptyNetworkResponse {
    public ISSendShopperFeedbackResponse() {super();}
    public ISSendShopperFeedbackResponse(Throwable throwable) {super(throwable);}
}
