/*
 * Response whose data is an ISAsanaTask; each constructor passes a newly created ISAsanaTask as
 * the data, and the second also passes the given error.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISAsanaTask;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.network.ILNetworkRequest;

public class ISCreateAsanaTaskResponse extends ILDataResponse<ISAsanaTask, ILNetworkRequest> {

    public ISCreateAsanaTaskResponse() {
        super(new ISAsanaTask());
    }

    public ISCreateAsanaTaskResponse(Throwable err) {
        super(new ISAsanaTask(), err);
    }

}
