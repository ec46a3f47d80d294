/*
 * Passes the application straight to ISBaseModuleProvider and adds no behavior of its own.
 */
package com.instacart.instashopper.v2;

public class ISModuleProvider extends ISBaseModuleProvider {
    public ISModuleProvider(final ISApplication application) {
        super(application);
    }
}
