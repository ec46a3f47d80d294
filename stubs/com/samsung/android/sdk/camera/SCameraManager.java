/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the cameras the SDK can open; there are none.
 */
package com.samsung.android.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.os.Handler;

public class SCameraManager {

    SCameraManager() {
    }

    public String[] getCameraIdList() throws CameraAccessException {
        return new String[0];
    }

    public SCameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessException {
        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No camera " + cameraId);
    }

    public void openCamera(String cameraId, SCameraDevice.StateCallback callback, Handler handler)
            throws CameraAccessException {
        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No camera " + cameraId);
    }
}
