/*
 * Response wrapping delivery bags.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISFetchDeliveryBagsResponse extends ILDataResponse<ISBags, ILAbstractNetworkRequest> {

    public ISFetchDeliveryBagsResponse(Throwable error) {
        super(new ISBags(), error);
    }

    /**
     * Marked as the constructor Jackson uses when deserializing; it starts from an empty ISBags.
     */
    @JsonCreator
    public ISFetchDeliveryBagsResponse() {
        super(new ISBags());
    }
}
