/*
 * Wraps a fetched ISReliabilityTrend as a data response; both the success and the error
 * constructor hand the superclass a newly built ISReliabilityTrend, and the error one also passes
 * the Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.performance.ISReliabilityTrend;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchReliabilityTrendResponse extends ILDataResponse<ISReliabilityTrend, ILAbstractNetworkRequest> {
    public ISFetchReliabilityTrendResponse() {
        super(new ISReliabilityTrend());
    }

    public ISFetchReliabilityTrendResponse(Throwable error) {
        super(new ISReliabilityTrend(), error);
    }
}
