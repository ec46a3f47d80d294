/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the full result of a capture.
 */
package com.samsung.android.sdk.camera;

public class STotalCaptureResult extends SCaptureResult {

    STotalCaptureResult() {
    }
}
