/*
 * Stand-in for Crashlytics (com.crashlytics.android; not served): crash reports and breadcrumbs go
 * to logcat, not to a service. (android.util.Log rather than Timber, because the app's Timber tree
 * itself forwards to Crashlytics.)
 */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    private final CrashlyticsCore mCore;

    Crashlytics(CrashlyticsCore core) {
        mCore = core;
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user id: " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.d(TAG, "user email: " + email);
    }

    public static void setUserName(String name) {
        Log.d(TAG, "user name: " + name);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }

    public static class Builder {
        private CrashlyticsCore mCore;

        public Builder core(CrashlyticsCore core) {
            mCore = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(mCore != null ? mCore : new CrashlyticsCore.Builder().build());
        }
    }
}
