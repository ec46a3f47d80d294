/*
 * Data response wrapping an ISDashboardPresentation; the plain constructor and the one taking a
 * Throwable both pass a newly built presentation object to the superclass, the latter with the
 * error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISLoadDashboardResponse extends ILDataResponse<ISDashboardPresentation, ILAbstractNetworkRequest> {
    public ISLoadDashboardResponse() {
        super(new ISDashboardPresentation());
    }

    public ISLoadDashboardResponse(final Throwable e) {
        super(new ISDashboardPresentation(), e);
    }
}
