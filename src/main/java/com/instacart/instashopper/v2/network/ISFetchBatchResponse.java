/*
 * Response carrying one ISBatch, typed to ISBaseFetchBatchRequest.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.library.network.ILDataResponse;

public class ISFetchBatchResponse extends ILDataResponse<ISBatch, ISBaseFetchBatchRequest> {
    public ISFetchBatchResponse() {
        super(new ISBatch());
    }

    /**
     * Failure form: an empty ISBatch plus the error.
     */
    public ISFetchBatchResponse(Throwable error) { super(new ISBatch(), error); }
}
