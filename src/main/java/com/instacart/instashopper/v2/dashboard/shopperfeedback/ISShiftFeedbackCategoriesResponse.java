/*
 * Network response whose payload is a wrapper holding the list of feedback categories, which
 * Jackson binds from the "categories" JSON key. The no-argument constructor starts from an empty
 * wrapper, whose list stays null unless something sets it. The wrapper is Serializable, so it can
 * be passed in a fragment argument Bundle, which is where the checkbox fragment reads it from.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.instacart.library.network.ILAbstractNetworkRequest;
import com.instacart.library.network.ILDataResponse;

import java.io.Serializable;
import java.util.List;

public class ISShiftFeedbackCategoriesResponse extends ILDataResponse<ISShiftFeedbackCategoriesResponse.ISShiftFeedbackCategoriesWrapper, ILAbstractNetworkRequest> {

    public ISShiftFeedbackCategoriesResponse() {

        super(new ISShiftFeedbackCategoriesWrapper());
    }

    public ISShiftFeedbackCategoriesResponse(ISShiftFeedbackCategoriesWrapper defaultPayload) {
        super(defaultPayload);
    }

    public static class ISShiftFeedbackCategoriesWrapper implements Serializable {

        private static final long serialVersionUID = 1613137366174438239L;

        @JsonProperty("categories")
        public List<ISShiftFeedbackCategory> categories;
    }
}
