/*
 * Typed network response whose payload is an ISShopperMetricsContainer; both constructors give the
 * parent a freshly created empty container, and the second also passes the Throwable from a failed
 * request.
 */
package com.instacart.instashopper.v2.network.performance;

import com.instacart.instashopper.v2.model.performance.ISShopperMetricsContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchPerformanceResponse extends
        ILDataResponse<ISShopperMetricsContainer, ILAbstractNetworkRequest> {

    public ISFetchPerformanceResponse() {
        super(new ISShopperMetricsContainer());
    }

    public ISFetchPerformanceResponse(final Throwable error) {
        super(new ISShopperMetricsContainer(), error);
    }

}
