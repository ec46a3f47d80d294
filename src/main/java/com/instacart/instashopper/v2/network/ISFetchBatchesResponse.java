package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISDashboard;
import com.instacart.library.network.ILDataResponse;

/**
 * Response for ISFetchBatchesRequest, holding an ISDashboard.
 */
public class ISFetchBatchesResponse extends ILDataResponse<ISDashboard, ISFetchBatchesRequest> {
    public ISFetchBatchesResponse() {
        super(new ISDashboard());
    }

    /**
     * Error form, still backed by an empty dashboard.
     */
    public ISFetchBatchesResponse(Throwable error) {
        super(new ISDashboard(), error);
    }

}
