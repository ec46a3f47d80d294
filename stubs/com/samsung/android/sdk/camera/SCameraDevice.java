/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): an open camera.
 */
package com.samsung.android.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

public abstract class SCameraDevice {

    public static final int TEMPLATE_PREVIEW = CameraDevice.TEMPLATE_PREVIEW;

    public abstract SCaptureRequest.Builder createCaptureRequest(int templateType) throws CameraAccessException;

    public abstract void createCaptureSession(List<Surface> outputs, SCameraCaptureSession.StateCallback callback,
            Handler handler) throws CameraAccessException;

    public abstract void close();

    public abstract static class StateCallback {
        public abstract void onOpened(SCameraDevice camera);

        public void onClosed(SCameraDevice camera) {
        }

        public abstract void onDisconnected(SCameraDevice camera);

        public abstract void onError(SCameraDevice camera, int error);
    }
}
