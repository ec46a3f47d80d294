package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

// In the event that this endpoint returns jSON, you will need to implement a data? class for this.
public class ISSendFeedbackResponse extends ILEmptyNetworkResponse {

    public ISSendFeedbackResponse() { }

    /**
     * This builds the failed response, carrying the error that ended the request.
     */
    public ISSendFeedbackResponse(Throwable error) {
        super(error);
    }
}
