/*
 * Response whose data is a list of ISDriver; each constructor passes a new empty ArrayList as the
 * data, and the second also passes the given error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISAvailableCbtResponse extends ILDataResponse<List<ISDriver>, ILAbstractNetworkRequest> {

    public ISAvailableCbtResponse() {
        super(new ArrayList<ISDriver>());
    }

    public ISAvailableCbtResponse(Throwable err) {
        super(new ArrayList<ISDriver>(), err);
    }
}
