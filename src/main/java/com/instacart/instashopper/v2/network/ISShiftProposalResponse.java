/*
 * Response holding an ISShiftProposal; each constructor seeds a new proposal, so the data starts
 * as a fresh object even when built from a failure Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISShiftProposal;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

public class ISShiftProposalResponse extends ILDataResponse<ISShiftProposal, ILAbstractNetworkRequest> {

	public ISShiftProposalResponse() {
		super(new ISShiftProposal());
	}

	public ISShiftProposalResponse(Throwable t) {
		super(new ISShiftProposal(), t);
	}
}
