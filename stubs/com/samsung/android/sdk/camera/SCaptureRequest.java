/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the settings of a capture, by key (keys and values as in
 * android.hardware.camera2).
 */
package com.samsung.android.sdk.camera;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.MeteringRectangle;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps capture settings and targets in maps that only get reads back, and no camera acts on them
 * in this stub, unlike the SDK, where a session sends the request to the device.
 */
public final class SCaptureRequest {

    public static final Key<Integer> CONTROL_AF_MODE = new Key<>("android.control.afMode");
    public static final int CONTROL_AF_MODE_AUTO = CameraMetadata.CONTROL_AF_MODE_AUTO;
    public static final int CONTROL_AF_MODE_MACRO = CameraMetadata.CONTROL_AF_MODE_MACRO;
    public static final int CONTROL_AF_MODE_CONTINUOUS_VIDEO = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
    public static final int CONTROL_AF_MODE_CONTINUOUS_PICTURE = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
    public static final Key<Integer> CONTROL_AF_TRIGGER = new Key<>("android.control.afTrigger");
    public static final int CONTROL_AF_TRIGGER_IDLE = CameraMetadata.CONTROL_AF_TRIGGER_IDLE;
    public static final int CONTROL_AF_TRIGGER_START = CameraMetadata.CONTROL_AF_TRIGGER_START;
    public static final int CONTROL_AF_TRIGGER_CANCEL = CameraMetadata.CONTROL_AF_TRIGGER_CANCEL;
    public static final Key<MeteringRectangle[]> CONTROL_AF_REGIONS = new Key<>("android.control.afRegions");
    public static final Key<Integer> CONTROL_AE_MODE = new Key<>("android.control.aeMode");
    public static final int CONTROL_AE_MODE_ON = CameraMetadata.CONTROL_AE_MODE_ON;
    public static final Key<Integer> CONTROL_AWB_MODE = new Key<>("android.control.awbMode");
    public static final int CONTROL_AWB_MODE_AUTO = CameraMetadata.CONTROL_AWB_MODE_AUTO;
    public static final Key<Integer> CONTROL_MODE = new Key<>("android.control.mode");
    public static final int CONTROL_MODE_AUTO = CameraMetadata.CONTROL_MODE_AUTO;
    public static final Key<Integer> CONTROL_SCENE_MODE = new Key<>("android.control.sceneMode");
    public static final int CONTROL_SCENE_MODE_DISABLED = CameraMetadata.CONTROL_SCENE_MODE_DISABLED;
    public static final Key<Integer> FLASH_MODE = new Key<>("android.flash.mode");
    public static final int FLASH_MODE_OFF = CameraMetadata.FLASH_MODE_OFF;
    public static final int FLASH_MODE_TORCH = CameraMetadata.FLASH_MODE_TORCH;
    /** The vendor's phase-detection autofocus switch. */
    public static final Key<Integer> PHASE_AF_MODE = new Key<>("samsung.android.control.pafMode");

    private final Map<Key<?>, Object> mValues;
    private final List<Surface> mTargets;

    private SCaptureRequest(Map<Key<?>, Object> values, List<Surface> targets) {
        mValues = values;
        mTargets = targets;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) mValues.get(key);
    }

    public static final class Key<T> {
        private final String mName;

        Key(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    public static final class Builder {
        private final Map<Key<?>, Object> mValues = new HashMap<>();
        private final List<Surface> mTargets = new ArrayList<>();

        public void addTarget(Surface surface) {
            mTargets.add(surface);
        }

        public <T> void set(Key<T> key, T value) {
            mValues.put(key, value);
        }

        public SCaptureRequest build() {
            return new SCaptureRequest(new HashMap<>(mValues), new ArrayList<>(mTargets));
        }
    }
}
