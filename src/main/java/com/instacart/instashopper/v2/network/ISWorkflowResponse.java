/*
 * Response whose data is an ISWorkflow: Jackson builds it through the annotated constructor from
 * the JSON "data" property, and the two-argument constructor pairs a payload with a failure error.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISWorkflowResponse extends ILDataResponse<ISWorkflow, ILAbstractNetworkRequest> {

	@JsonCreator
	public ISWorkflowResponse(@JsonProperty("data") ISWorkflow payload) {
		super(payload);
	}

	public ISWorkflowResponse(ISWorkflow payload, Throwable error) {
		super(payload, error);
	}
}
