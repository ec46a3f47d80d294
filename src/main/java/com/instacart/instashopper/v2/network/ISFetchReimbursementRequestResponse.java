/*
 * Response holding one reimbursement request, typed to ISFetchWarehouseLocationsRequest.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISReimbursementRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchReimbursementRequestResponse extends ILDataResponse<ISReimbursementRequest, ISFetchWarehouseLocationsRequest> {

    /**
     * Error form, backed by an empty ISReimbursementRequest.
     */
    public ISFetchReimbursementRequestResponse(Throwable error) {
        super(new ISReimbursementRequest(), error);
    }

    public ISFetchReimbursementRequestResponse() {
        super(new ISReimbursementRequest());
    }

}
