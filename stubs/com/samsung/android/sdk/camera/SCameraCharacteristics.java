/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): what a camera can do, by key (keys and values as in
 * android.hardware.camera2).
 */
package com.samsung.android.sdk.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing ever fills mValues, so get returns null for every key in this stub, unlike the SDK,
 * which returns the values the camera reports.
 */
public class SCameraCharacteristics {

    public static final int LENS_FACING_FRONT = CameraMetadata.LENS_FACING_FRONT;
    public static final int LENS_FACING_BACK = CameraMetadata.LENS_FACING_BACK;

    public static final Key<Integer> LENS_FACING = new Key<>("android.lens.facing");
    public static final Key<StreamConfigurationMap> SCALER_STREAM_CONFIGURATION_MAP =
            new Key<>("android.scaler.streamConfigurationMap");
    public static final Key<Integer> CONTROL_MAX_REGIONS_AF = new Key<>("android.control.maxRegionsAf");
    public static final Key<int[]> CONTROL_AF_AVAILABLE_MODES = new Key<>("android.control.afAvailableModes");
    public static final Key<Integer> SENSOR_ORIENTATION = new Key<>("android.sensor.orientation");
    public static final Key<Rect> SENSOR_INFO_ACTIVE_ARRAY_SIZE = new Key<>("android.sensor.info.activeArraySize");
    public static final Key<Integer> INFO_SUPPORTED_HARDWARE_LEVEL = new Key<>("android.info.supportedHardwareLevel");
    public static final Key<Boolean> FLASH_INFO_AVAILABLE = new Key<>("android.flash.info.available");

    private final Map<Key<?>, Object> mValues = new HashMap<>();

    SCameraCharacteristics() {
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
}
