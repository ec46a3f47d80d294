/*
 * A network response whose data is an ISDailyEarningsInfo. Both constructors supply a freshly
 * built info object, and the second also passes the Throwable.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

/**
 * Set the data type for the response.
 */
@SuppressWarnings({ "WeakerAccess" })
public class ISEarningsDayResponse extends ILDataResponse<ISDailyEarningsInfo, ILAbstractNetworkRequest> {

    public ISEarningsDayResponse() {
        super(new ISDailyEarningsInfo());
    }

    public ISEarningsDayResponse(Throwable error) {
        super(new ISDailyEarningsInfo(), error);
    }
}
