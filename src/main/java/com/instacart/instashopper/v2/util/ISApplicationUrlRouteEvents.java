/*
 * Payload types for routing events. A shared base holds the target class and a Bundle that is
 * never null. The fragment variant adds a Uri and a push flag that defaults to false, and the
 * activity variant adds an intent action and a data Uri.
 */
package com.instacart.instashopper.v2.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ISApplicationUrlRouteEvents {

    public static class ISFragmentRouteEvent extends ISBaseRouteEvent {
        public final Uri uri;
        public final boolean push;

        public ISFragmentRouteEvent(Class<? extends Fragment> routeClass, Bundle bundle, Uri uri) {
            // The three-argument form always sets push to false.
            this(routeClass, bundle, uri, false);
        }

        public ISFragmentRouteEvent(Class<? extends Fragment> routeClass, Bundle bundle, Uri uri, boolean push) {
            super(routeClass, bundle);
            this.uri = uri;
            this.push = push;
        }
    }

    public static class ISActivityRouteEvent extends ISBaseRouteEvent {
        public final String action;
        public final Uri data;

        /**
         * Takes action and data ahead of the bundle, while the base constructor takes only the
         * class and the bundle.
         */
        public ISActivityRouteEvent(Class<? extends Activity> routeClass, String action, Uri data, Bundle bundle) {
            super(routeClass, bundle);
            this.action = action;
            this.data = data;
        }
    }

    public abstract static class ISBaseRouteEvent<T> {
        public final Class<T> routeClass;
        public final Bundle bundle;

        protected ISBaseRouteEvent(Class<T> routeClass, Bundle bundle) {
            this.routeClass = routeClass;
            // A null bundle becomes an empty Bundle, so consumers can read extras without a null
            // check.
            this.bundle = bundle == null ? new Bundle() : bundle;
        }
    }
}
