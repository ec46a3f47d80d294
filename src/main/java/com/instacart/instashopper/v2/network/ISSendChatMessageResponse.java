/*
 * Response for sending a chat message: both constructors hand the parent a new ISChatMessage, and
 * the error form also passes its Throwable along.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISSendChatMessageResponse extends ILDataResponse<ISChatMessage, ILNetworkRequest> {

    public ISSendChatMessageResponse() {
        super(new ISChatMessage());
    }

    public ISSendChatMessageResponse(Throwable err) {
        super(new ISChatMessage(), err);
    }
}
