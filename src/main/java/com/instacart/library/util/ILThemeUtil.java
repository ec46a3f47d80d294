/*
 * Reads values from the activity's current theme by resolving an attribute into a TypedValue, with
 * references followed. When the attribute does not resolve, each getter returns a fallback of 0 or
 * the caller's default instead of throwing.
 */
package com.instacart.library.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

public class ILThemeUtil {
    private ILThemeUtil() {}

    /**
     * Returns a dimension pixel which is defined in attrs, 0 otherwise
     * @param attr name which is referenced in attrs to find a dimen resource
     * @return dimension pixel or 0
     */
    public static int getDimensionPx(Activity activity, int attr) {
        final TypedValue tv = new TypedValue();
        if (!activity.getTheme().resolveAttribute(attr, tv, true)) return 0;
        Resources r = activity.getResources();
        // tv.data holds a packed dimension with its unit, and this converts it to whole pixels for
        // the screen's display metrics.
        return TypedValue.complexToDimensionPixelSize(tv.data, r.getDisplayMetrics());
    }

    public static Drawable getActionBarBackground(Activity activity) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(android.R.attr.actionBarStyle, typedValue, true);

        int[] attribute = new int[] { android.R.attr.background };
        TypedArray array = theme.obtainStyledAttributes(typedValue.resourceId, attribute);
        // The drawable must be read before recycle, because a recycled TypedArray must not be used
        // again.
        Drawable result = array.getDrawable(0);
        array.recycle();
        return result;
    }

    public static int getResId(Activity activity, int attr) {
        final TypedValue tv = new TypedValue();
        if (!activity.getTheme().resolveAttribute(attr, tv, true)) return 0;
        return tv.resourceId;
    }

    public static int getColor(Activity activity, int attr) {
        TypedValue tv = new TypedValue();
        if (!activity.getTheme().resolveAttribute(attr, tv, true)) return 0;
        // A nonzero resourceId means the attribute referred to a color resource, which is loaded;
        // otherwise tv.data holds the color value itself.
        return tv.resourceId != 0 ? activity.getResources().getColor(tv.resourceId) : tv.data;
    }

    public static boolean getBoolean(Activity activity, int attr, boolean defaultValue) {
        TypedValue tv = new TypedValue();
        if (!activity.getTheme().resolveAttribute(attr, tv, true)) return defaultValue;
        // The value is coerced to text, so only a string equal to "true", ignoring case, yields
        // true; any other resolved value gives false, not the default.
        return Boolean.parseBoolean(tv.coerceToString().toString());
    }

    public static boolean isTranslucentActivity(Activity activity) {
        return isTranslucentActivity(activity, false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTranslucentActivity(Activity activity, boolean defaultValue) {
        // Below KitKat the translucent-status attribute is not read, so the default is returned.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT
                ? defaultValue
                : getBoolean(activity, android.R.attr.windowTranslucentStatus, defaultValue);
    }
}
