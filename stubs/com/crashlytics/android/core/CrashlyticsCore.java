/*
 * Stand-in for Crashlytics (com.crashlytics.android; not served): the crash-reporting core kit.
 * Nothing is sent anywhere.
 */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
