/*
 * Network response carrying a list of prior weekly earnings. Both constructors start the data as a
 * new empty list, and the second also records an error with it.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISEarningsPreviousResponse extends ILDataResponse<List<ISWeeklyEarning>, ILAbstractNetworkRequest> {
    public ISEarningsPreviousResponse() {
        super(new ArrayList<ISWeeklyEarning>());
    }
    public ISEarningsPreviousResponse(Throwable error) {
        super(new ArrayList<ISWeeklyEarning>(), error);
    }
}
