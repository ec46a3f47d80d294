/*
 * Logs a string at debug level in chunks of at most 3072 characters, one Log.d call per chunk.
 */
package com.instacart.library.util;

import android.util.Log;

public class ILLogUtil {
    private static final int LOGCAT_CHARACTER_LIMIT = 3072;

    private ILLogUtil() {
    }

    public static void logLongString(String tag, String longString) {
        int start = 0;
        int end = Math.min(LOGCAT_CHARACTER_LIMIT, longString.length());

        // The do-while runs once even for an empty string; 7000 characters are logged as 0-3072,
        // 3072-6144 and 6144-7000.
        do {
            Log.d(tag, longString.substring(start, end));
            start += LOGCAT_CHARACTER_LIMIT;
            end += LOGCAT_CHARACTER_LIMIT;
            end = Math.min(end, longString.length());
        } while (start < longString.length());
    }
}
