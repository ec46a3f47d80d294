/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): the SDK's logging, to logcat.
 */
package com.ixrerex.commons.log;

public final class Log {

    private static final String TAG = "IDScan";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        android.util.Log.w(TAG, throwable);
    }
}
