/*
 * Network response whose payload lists completed orientations and an in-app orientation
 * eligibility flag, read from the JSON keys orientations and eligible_for_in_app_orientations.
 */
package com.instacart.instashopper.v2.orientation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.io.Serializable;
import java.util.List;

public class ISOrientationCompletedResponse extends ILDataResponse<ISOrientationCompletedResponse.ISOrientationsCompletedWrapper, ILAbstractNetworkRequest> {

    /**
     * Starts with an empty wrapper, whose list stays null and flag false until filled.
     */
    public ISOrientationCompletedResponse() {
        super(new ISOrientationsCompletedWrapper());
    }

    public ISOrientationCompletedResponse(ISOrientationsCompletedWrapper defaultPayload) {
        super(defaultPayload);
    }

    public static class ISOrientationsCompletedWrapper implements Serializable {
        private static final long serialVersionUID = 1613137366174438239L;
        @JsonProperty("orientations") public List<ISOrientationCompleted> orientationsCompleted;
        @JsonProperty("eligible_for_in_app_orientations") public boolean eligibleForInAppOrientations = false;
    }
}
