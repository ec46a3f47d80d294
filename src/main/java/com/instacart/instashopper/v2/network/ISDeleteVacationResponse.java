/*
 * Response built on ILEmptyNetworkResponse; the second constructor passes the given error to the
 * superclass.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISDeleteVacationResponse extends ILEmptyNetworkResponse {
    public ISDeleteVacationResponse() {
        super();
    }

    public ISDeleteVacationResponse(Throwable error) {
        super(error);
    }
}
