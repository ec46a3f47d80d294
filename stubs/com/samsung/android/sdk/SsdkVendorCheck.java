/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): whether the device is made by Samsung.
 */
package com.samsung.android.sdk;

import android.os.Build;

public final class SsdkVendorCheck {

    private SsdkVendorCheck() {
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
