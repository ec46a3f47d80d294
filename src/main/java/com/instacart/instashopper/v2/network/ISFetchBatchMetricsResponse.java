/*
 * Response carrying minimal batch metrics. Each constructor supplies a new empty
 * ISBatchMetricsMinimal, and the first one also records the error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.performance.ISBatchMetricsMinimal;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchBatchMetricsResponse extends ILDataResponse<ISBatchMetricsMinimal, ILAbstractNetworkRequest> {
    public ISFetchBatchMetricsResponse(Throwable error) { super(new ISBatchMetricsMinimal(), error); }
    public ISFetchBatchMetricsResponse() { super(new ISBatchMetricsMinimal()); }
}
