/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the SDK cannot run here.
 */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;

    private final int mType;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
