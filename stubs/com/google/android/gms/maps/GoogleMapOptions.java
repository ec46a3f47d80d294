/*
 * Stand-in for Google Maps for Android (play-services-maps; served only in androidx-based versions, which the support-library fragments cannot host): the map type and gestures a new map starts with.
 */
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    boolean rotateGestures = true;
    boolean tiltGestures = true;
    boolean zoomGestures = true;
    boolean scrollGestures = true;

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
        return this;
    }

    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        return this;
    }
}
