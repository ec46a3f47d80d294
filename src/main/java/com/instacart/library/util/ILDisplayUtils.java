/*
 * Converts dp to whole pixels and reports the screen size, all from the system Resources' display
 * metrics rather than from any Context, so callers need to pass nothing but the value.
 */
package com.instacart.library.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversion from the system display metrics.
 */
public class ILDisplayUtils {

    private ILDisplayUtils() {
    }

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 10.3 dp becomes 20.6 and returns 21.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }
}
