/*
 * Extends ScrollView to pass every onScrollChanged call, with the new and old offsets, to one
 * optional listener, after ScrollView itself has handled the change.
 */
package com.instacart.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll offset change to its listener.
 */
public class ILScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public ILScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /**
     * The listener receives the scrolling view itself, so one listener can serve several scroll
     * views.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
