package com.instacart.instashopper.v2;

/**
 * Central repository of the global constants
 */
public final class Manifest {

    /**
     * The set of permissions that the app relies upon
     */
    public static final class permission {
        /**
         * Scoped under the app's package, so no other app's permission shares this name.
         */
        public static final String C2D_MESSAGE =
                "com.instacart.instashopper.v2.permission.C2D_MESSAGE";
    }
}
