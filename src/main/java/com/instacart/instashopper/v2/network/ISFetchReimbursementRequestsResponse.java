/*
 * Response whose data is a list of reimbursement requests.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISReimbursementRequest;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class ISFetchReimbursementRequestsResponse extends ILDataResponse<List<ISReimbursementRequest>, ILNetworkRequest> {

    /**
     * Starts from an empty ArrayList, so a failed fetch reports zero requests alongside the stored
     * error.
     */
    public ISFetchReimbursementRequestsResponse(Throwable error) {
        super(new ArrayList<>(), error);
    }

    public ISFetchReimbursementRequestsResponse() {
        super(new ArrayList<>());
    }

}
