/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the SDK's entry point. This machine has no Samsung camera stack, so
 * initialize always reports the SDK unsupported.
 */
package com.samsung.android.sdk.camera;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;

public class SCamera {

    private final SCameraManager mManager = new SCameraManager();

    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!SsdkVendorCheck.isSamsungDevice()) {
            throw new SsdkUnsupportedException("Not a Samsung device", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        throw new SsdkUnsupportedException("The Samsung camera SDK is not on this device",
                SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
    }

    public SCameraManager getSCameraManager() {
        return mManager;
    }
}
