/*
 * Hides or shows the soft keyboard through the InputMethodManager system service, and does nothing
 * when that service is unavailable.
 */
package com.instacart.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class ILKeyboardUtils {

    private ILKeyboardUtils() {
    }

    /**
     * Hides the keyboard from the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view, the window's decor view is used instead, because hiding needs only
        // a window token and any view in the window supplies one.
        View focused = activity.getCurrentFocus();
        hideKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
