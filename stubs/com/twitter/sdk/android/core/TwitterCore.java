/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core; not served): the kit that holds the
 * app's auth config.
 */
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {

    private final TwitterAuthConfig mAuthConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }

    /** @throws IllegalStateException before Fabric.with started this kit */
    public static TwitterCore getInstance() {
        TwitterCore kit = Fabric.getKit(TwitterCore.class);
        if (kit == null) {
            throw new IllegalStateException("Fabric.with must start TwitterCore first");
        }
        return kit;
    }

    public TwitterAuthConfig getAuthConfig() {
        return mAuthConfig;
    }
}
