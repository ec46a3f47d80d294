/*
 * Response holding a performance trend. Each constructor supplies a new empty ISPerformanceTrend,
 * and the first also records the failure.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.performance.ISPerformanceTrend;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchPerformanceTrendResponse extends ILDataResponse<ISPerformanceTrend, ILAbstractNetworkRequest> {
    public ISFetchPerformanceTrendResponse(Throwable error) { super(new ISPerformanceTrend(), error); }
    public ISFetchPerformanceTrendResponse() { super(new ISPerformanceTrend()); }
}
