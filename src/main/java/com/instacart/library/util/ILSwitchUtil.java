/*
 * Sets a SwitchCompat's checked state with the thumb moved straight to its end position, and
 * optionally without firing the change listener.
 */
package com.instacart.library.util;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.instacart.library.ILLog;

import java.lang.reflect.Method;

public class ILSwitchUtil {
    private static final String METHOD_NAME_CANCEL_ANIMATION = "cancelPositionAnimator";
    private static final String METHOD_NAME_SET_THUMB_POSITION = "setThumbPosition";

    private ILSwitchUtil() {
        // hide implicit constructor
    }

    public static void setSwitchChecked(boolean checked, SwitchCompat switchCompat, CompoundButton.OnCheckedChangeListener listener) {
        // Detaching the listener keeps this programmatic change from calling it; the given
        // listener is attached afterwards, even if it differs from the earlier one.
        switchCompat.setOnCheckedChangeListener(null);
        setChecked(switchCompat, checked);
        switchCompat.setOnCheckedChangeListener(listener);
    }

    public static void setChecked(SwitchCompat switchCompat, boolean checked) {
        switchCompat.setChecked(checked);

        // Stop the thumb animation and move the thumb straight to its final position via reflection
        try {
            // getDeclaredMethod looks only at the runtime class itself; any reflection failure
            // goes to the catch, which sets the state again and logs the exception.
            Method method = switchCompat.getClass().getDeclaredMethod(METHOD_NAME_CANCEL_ANIMATION);
            method.setAccessible(true);
            method.invoke(switchCompat);

            method = switchCompat.getClass().getDeclaredMethod(METHOD_NAME_SET_THUMB_POSITION, float.class);
            method.setAccessible(true);
            // Position 1 is the checked end and 0 the unchecked end.
            method.invoke(switchCompat, checked ? 1 : 0);
        } catch (Exception e) {
            switchCompat.setChecked(checked);
            ILLog.logException(e);
        }
    }
}
