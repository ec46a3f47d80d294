/*
 * Response type for the end-break-early call; it carries only meta info.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISEndBreakEarlyResponse extends ILMetaInfoNetworkResponse {
    /**
     * Failure form, holding the error.
     */
    public ISEndBreakEarlyResponse(Throwable error) { super(error); }
    public ISEndBreakEarlyResponse() {}
}
