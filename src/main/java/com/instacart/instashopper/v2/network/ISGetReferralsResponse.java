/*
 * Data response carrying a list of ISReferral; both constructors hand the superclass a new empty
 * ArrayList, and the error constructor also forwards the Throwable it was given.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISReferral;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.util.ArrayList;
import java.util.List;

public class ISGetReferralsResponse extends ILDataResponse<List<ISReferral>, ILAbstractNetworkRequest> {
    public ISGetReferralsResponse() {
        super(new ArrayList<ISReferral>());
    }

    public ISGetReferralsResponse(Throwable error) {
        super(new ArrayList<ISReferral>(), error);
    }
}
