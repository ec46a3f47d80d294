package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

/**
 * Provides access to the feature manager
 */
public interface ISFeatureProvider {
    /**
     * Implemented by components that can hand out the feature API.
     */
    ISFeatureApi getFeatureApi();
}
