/*
 * Data response holding a list of ISWarehouseLocation, typed to ISFetchWarehouseLocationsRequest
 * as its request; each constructor starts the superclass with a new empty ArrayList, the error one
 * also receiving the Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISFetchWarehouseLocationsResponse extends ILDataResponse<List<ISWarehouseLocation>,
        ISFetchWarehouseLocationsRequest> {
    public ISFetchWarehouseLocationsResponse() {
        super(new ArrayList<ISWarehouseLocation>());
    }

    public ISFetchWarehouseLocationsResponse(Throwable error) {
        super(new ArrayList<ISWarehouseLocation>(), error);
    }
}
