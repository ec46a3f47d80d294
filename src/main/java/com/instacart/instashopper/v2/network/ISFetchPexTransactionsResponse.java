/*
 * Response wrapping a container of transactions.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISPexTransactionContainer;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchPexTransactionsResponse extends ILDataResponse<ISPexTransactionContainer, ILAbstractNetworkRequest> {

    /**
     * Error form: an empty ISPexTransactionContainer paired with the throwable.
     */
    public ISFetchPexTransactionsResponse(Throwable error) {
        super(new ISPexTransactionContainer(), error);
    }

    public ISFetchPexTransactionsResponse() {
        super(new ISPexTransactionContainer());
    }
}
