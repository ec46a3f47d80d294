/*
 * Simple network response with no data payload; it offers a plain constructor and one that passes
 * a Throwable to the superclass.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILSimpleNetworkResponse;

public class ISGenerateDevBatchResponse extends ILSimpleNetworkResponse {
    public ISGenerateDevBatchResponse() {}

    public ISGenerateDevBatchResponse(Throwable error) {
        super(error);
    }
}
