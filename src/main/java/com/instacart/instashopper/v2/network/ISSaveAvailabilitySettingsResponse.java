/*
 * Meta-only response for saving availability settings, built either empty or carrying a Throwable.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILMetaInfoNetworkResponse;

public class ISSaveAvailabilitySettingsResponse extends ILMetaInfoNetworkResponse {

    public ISSaveAvailabilitySettingsResponse() { }

    public ISSaveAvailabilitySettingsResponse(Throwable err) {
        super(err);
    }
}
