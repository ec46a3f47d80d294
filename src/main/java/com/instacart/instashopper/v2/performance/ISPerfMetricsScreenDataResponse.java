/*
 * Typed response for the metrics endpoints, whose data is an ISPerfMetricsScreenData. Each
 * constructor hands the base class a new empty data object, and the second also passes an error.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISPerfMetricsScreenDataResponse
        extends ILDataResponse<ISPerfMetricsScreenData, ILAbstractNetworkRequest> {
    public ISPerfMetricsScreenDataResponse() {
        super(new ISPerfMetricsScreenData());
    }
    public ISPerfMetricsScreenDataResponse(Throwable error) {
        super(new ISPerfMetricsScreenData(), error);
    }
}
