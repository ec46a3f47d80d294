/*
 * Reports whether the device runs Android API level 21 or newer.
 */
package com.instacart.library.util;

import android.os.Build;

public class ILCompatibility {

    private ILCompatibility() {
    }

    public static boolean hasLApis() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
