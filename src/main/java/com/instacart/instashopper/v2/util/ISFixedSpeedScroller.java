package com.instacart.instashopper.v2.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A scroller that always takes the same time, whatever distance or duration it is asked for
 * (a ViewPager's page changes then all move at one speed).
 */
public class ISFixedSpeedScroller extends Scroller {
    private static final int DURATION_MS = 600;

    public ISFixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }
}
