/*
 * Deprecated data response holding an ISShiftsContainerOld; as with the other fetch responses,
 * each constructor seeds the superclass with a freshly constructed container, and the error form
 * also passes the Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftsContainerOld;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

@Deprecated
public class ISFetchShiftsResponse extends ILDataResponse<ISShiftsContainerOld, ILAbstractNetworkRequest> {
    public ISFetchShiftsResponse() {
        super(new ISShiftsContainerOld());
    }

    public ISFetchShiftsResponse(Throwable error) {
        super(new ISShiftsContainerOld(), error);
    }
}
