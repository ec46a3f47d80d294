/*
 * Keeps the current demo mode in memory, loaded from ISConfiguration once at construction and
 * written back on every change, so reads return the cached value.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISConfiguration;

public class ISDemoModeApi {
    private static final String TAG = ISDemoModeApi.class.getSimpleName();
    private final ISConfiguration mConfiguration;
    private DemoModeType mDemoMode;

    public ISDemoModeApi(ISConfiguration configuration) {
        this.mConfiguration = configuration;
        mDemoMode = mConfiguration.readDemoMode();
    }

    public boolean isDemoMode() {
        // Any mode other than NONE counts as demo mode.
        return mDemoMode != DemoModeType.NONE;
    }

    public DemoModeType getDemoMode() {
        return mDemoMode;
    }

    public void setDemoMode(DemoModeType demoMode) {
        this.mDemoMode = demoMode;
        mConfiguration.saveDemoMode(demoMode);
    }

    public static enum DemoModeType {
        PLAIN,
        NONE
    }
}
