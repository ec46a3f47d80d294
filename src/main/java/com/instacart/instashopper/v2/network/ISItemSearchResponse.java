/*
 * Data response carrying an ISItemSearchContainer and typed to ISItemSearchRequest; each
 * constructor gives the superclass a newly constructed container, the error one with its
 * Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISItemSearchContainer;
import com.instacart.library.network.ILDataResponse;

public class ISItemSearchResponse extends ILDataResponse<ISItemSearchContainer, ISItemSearchRequest> {
    public ISItemSearchResponse() {
        super(new ISItemSearchContainer());
    }

    public ISItemSearchResponse(Throwable error) {
        super(new ISItemSearchContainer(), error);
    }
}
