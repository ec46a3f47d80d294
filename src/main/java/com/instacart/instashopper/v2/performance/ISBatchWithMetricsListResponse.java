/*
 * Response type for a list of batches with their metrics. Its two constructors hand the parent a
 * fresh empty list, and the second also passes the Throwable, so each instance starts with a
 * non-null list whether or not an error is recorded.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.model.performance.ISBatchWithMetrics;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISBatchWithMetricsListResponse extends ILDataResponse<List<ISBatchWithMetrics>, ILAbstractNetworkRequest> {
    public ISBatchWithMetricsListResponse() {
        super(new ArrayList<ISBatchWithMetrics>());
    }

    public ISBatchWithMetricsListResponse(Throwable t) {
        super(new ArrayList<ISBatchWithMetrics>(),t);
    }
}
