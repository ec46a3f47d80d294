package com.instacart.instashopper.v2.util;

import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Preview size and picture rotation for the back camera.
 */
public final class ISCameraUtil {
    private static final double ASPECT_TOLERANCE = 0.1;

    private ISCameraUtil() {
    }

    /**
     * The supported size whose aspect ratio is closest to the surface's (within a tolerance) and
     * whose height is closest to it; without any size of that ratio, the closest height.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        // The camera reports landscape sizes, so a portrait surface is compared turned.
        final int longSide = Math.max(width, height);
        final int shortSide = Math.min(width, height);
        final double targetRatio = shortSide == 0 ? 0 : (double) longSide / shortSide;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - shortSide) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - shortSide);
            }
        }
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - shortSide) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - shortSide);
                }
            }
        }
        return optimalSize;
    }

    /**
     * The rotation, in degrees, that turns the back camera's picture upright for the display's
     * current rotation.
     */
    public static int getCurrentCameraOrientation(WindowManager windowManager) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
