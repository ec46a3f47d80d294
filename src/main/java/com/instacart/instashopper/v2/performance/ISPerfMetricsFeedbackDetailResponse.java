/*
 * Response type for the feedback detail, carrying a list of order issues. Both constructors give
 * the parent a fresh empty list, and the second also records the Throwable.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISPerfMetricsFeedbackDetailResponse extends ILDataResponse<List<ISPerfOrderIssue>, ILAbstractNetworkRequest> {
    public ISPerfMetricsFeedbackDetailResponse() {
        super(new ArrayList<ISPerfOrderIssue>());
    }

    public ISPerfMetricsFeedbackDetailResponse(Throwable t) {
        super(new ArrayList<ISPerfOrderIssue>(),t);
    }

}
