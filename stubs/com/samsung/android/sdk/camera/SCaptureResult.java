/*
 * Stand-in for the Samsung camera SDK (com.samsung.android.sdk.camera; a vendor SDK, not served; a device is not rebuilt): the state a capture ended in, by key (keys and values as in
 * android.hardware.camera2).
 */
package com.samsung.android.sdk.camera;

import android.hardware.camera2.CameraMetadata;

import java.util.HashMap;
import java.util.Map;

public class SCaptureResult {

    public static final Key<Integer> CONTROL_AF_STATE = new Key<>("android.control.afState");
    public static final int CONTROL_AF_STATE_FOCUSED_LOCKED = CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED;
    public static final int CONTROL_AF_STATE_NOT_FOCUSED_LOCKED = CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;

    private final Map<Key<?>, Object> mValues = new HashMap<>();

    SCaptureResult() {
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
