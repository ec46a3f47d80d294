package com.instacart.library;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

public class ILDialog extends Dialog {
    private boolean mScaledWindowTouchSlopIgnored;

    public ILDialog(Context context) {
        // Theme 0 selects the default dialog theme.
        this(context, 0);
    }

    public ILDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superValue = true;
        // Only touches that no view under the dialog consumed reach this method. With the flag
        // set, the release dismisses the dialog and reports the event as handled.
        if (mScaledWindowTouchSlopIgnored && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        } else {
            superValue = super.onTouchEvent(event);
        }

        return superValue;
    }

    /**
     * @param ignored
     *         if {@code true}, every <code>ACTION_UP</code> event reaching {@link #onTouchEvent}
     *         dismisses the dialog instead of being handled by the default implementation.
     */
    public void setScaledWindowTouchSlop(boolean ignored) {
        mScaledWindowTouchSlopIgnored = ignored;
    }
}
