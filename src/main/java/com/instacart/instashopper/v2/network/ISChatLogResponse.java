/*
 * Response that carries an ISChatPayload as its data.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISChatLogResponse extends ILDataResponse<ISChatPayload, ILAbstractNetworkRequest> {

    /**
     * Jackson uses this constructor when reading JSON, passing the value of the "data" property in
     * as the payload.
     */
    @JsonCreator
    public ISChatLogResponse(@JsonProperty("data") ISChatPayload chatPayload) {
        super(chatPayload);
    }

    /**
     * Error path that keeps the caller's default payload alongside the error.
     */
    public ISChatLogResponse(ISChatPayload defaultPayload, Throwable err) {
        super(defaultPayload, err);
    }
}
