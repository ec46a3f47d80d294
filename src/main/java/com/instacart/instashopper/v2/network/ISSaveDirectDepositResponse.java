/*
 * Meta-only response for saving direct deposit, built either empty or carrying a Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISSaveDirectDepositResponse  extends ILMetaInfoNetworkResponse {

    public ISSaveDirectDepositResponse() {
    }

    public ISSaveDirectDepositResponse(Throwable err) {
        super(err);
    }
}
