package com.instacart.library.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes all touch events.
 */
public class ILTouchBlockingListener implements View.OnTouchListener {
    /**
     * Returning true marks each event as consumed, so the view's own touch handling, including
     * clicks, never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
