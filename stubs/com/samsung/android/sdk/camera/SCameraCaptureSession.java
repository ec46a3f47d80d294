/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): a camera's stream of captures.
 */
package com.samsung.android.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.os.Handler;

public abstract class SCameraCaptureSession {

    public abstract int setRepeatingRequest(SCaptureRequest request, CaptureCallback callback, Handler handler)
            throws CameraAccessException;

    public abstract void stopRepeating() throws CameraAccessException;

    public abstract void close();

    public abstract static class StateCallback {
        public abstract void onConfigured(SCameraCaptureSession session);

        public abstract void onConfigureFailed(SCameraCaptureSession session);
    }

    public abstract static class CaptureCallback {
        public void onCaptureCompleted(SCameraCaptureSession session, SCaptureRequest request,
                STotalCaptureResult result) {
        }
    }
}
