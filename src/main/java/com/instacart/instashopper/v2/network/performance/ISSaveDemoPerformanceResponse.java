/*
 * Payload-free response for saving demo performance; the Throwable constructor passes a failure's
 * cause to the parent.
 */
package com.instacart.instashopper.v2.network.performance;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISSaveDemoPerformanceResponse extends ILEmptyNetworkResponse {

    public ISSaveDemoPerformanceResponse() {
    }

    public ISSaveDemoPerformanceResponse(Throwable error) {
        super(error);
    }

}
