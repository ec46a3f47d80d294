/*
 * Response type for acknowledging an issue; it carries no data, and the second constructor hands a
 * failure's Throwable to the parent.
 */
package com.instacart.instashopper.v2.network.performance;

import com.instacart.library.network.ILEmptyNetworkResponse;

public class ISAcknowledgeIssueResponse extends ILEmptyNetworkResponse {

    public ISAcknowledgeIssueResponse() {
    }

    public ISAcknowledgeIssueResponse(Throwable error) {
        super(error);
    }

}
