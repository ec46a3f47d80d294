package com.instacart.library.views;

import android.support.v4.view.ViewPager;

/**
 * ViewPager page change listener with empty methods, so subclasses override only what they need.
 */
public abstract class ILOnPageChangeListenerWrapper implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
