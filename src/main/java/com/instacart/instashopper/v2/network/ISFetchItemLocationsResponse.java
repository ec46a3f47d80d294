/*
 * Response whose data is a list of item locations.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISItemLocation;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISFetchItemLocationsResponse extends ILDataResponse<List<ISItemLocation>, ILAbstractNetworkRequest> {

    /**
     * Starts with an empty mutable list, so callers on the error path get no items rather than
     * null.
     */
    public ISFetchItemLocationsResponse(Throwable error) {
        super(new ArrayList<>(), error);
    }

    public ISFetchItemLocationsResponse() {
        super(new ArrayList<>());
    }
}
