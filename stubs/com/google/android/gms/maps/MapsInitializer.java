/*
 * Stand-in for Google Maps for Android (play-services-maps; served only in androidx-based versions, which the support-library fragments cannot host): nothing to initialise.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** @return 0, ConnectionResult.SUCCESS */
    public static int initialize(Context context) {
        return 0;
    }
}
