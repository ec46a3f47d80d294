/*
 * Sizes Picasso's memory cache from the app's per-process memory class.
 */
package com.instacart.library.network.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Picasso sizing.
 */
public class ILPicassoUtil {

    private ILPicassoUtil() {
    }

    /**
     * About 15% of the app's memory class, in bytes.
     */
    public static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the activity service, a 16 MB class is assumed.
        int memoryClassMb = am != null ? am.getMemoryClass() : 16;
        // Dividing by 7 keeps about 14%: a 64 MB class gives 67,108,864 / 7 = 9,586,980 bytes.
        return 1024 * 1024 * memoryClassMb / 7;
    }
}
