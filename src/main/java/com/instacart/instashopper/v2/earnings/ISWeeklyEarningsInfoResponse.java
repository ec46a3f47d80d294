/*
 * Wraps a weekly earnings result. Both constructors supply a new empty ISWeeklyEarningsInfo, so
 * the data is non-null even when the response is built from an error.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISWeeklyEarningsInfoResponse extends ILDataResponse<ISWeeklyEarningsInfo, ILAbstractNetworkRequest> {
    public ISWeeklyEarningsInfoResponse() {
        super(new ISWeeklyEarningsInfo());
    }

    public ISWeeklyEarningsInfoResponse(Throwable error) {
        super(new ISWeeklyEarningsInfo(), error);
    }
}
