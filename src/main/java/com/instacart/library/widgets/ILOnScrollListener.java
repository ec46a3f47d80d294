/*
 * Reduces list and scroll-view scroll events to one no-argument Listener.onScroll callback. For
 * lists it fires on each state change into a non-idle state, not on each pixel moved. For
 * ILScrollView it fires on every scroll change.
 */
package com.instacart.library.widgets;

import android.widget.AbsListView;
import android.widget.ScrollView;

import com.instacart.library.views.ILScrollView;

public class ILOnScrollListener implements AbsListView.OnScrollListener, ILScrollView.ScrollViewListener {

    private final Listener mListener;

    public ILOnScrollListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            mListener.onScroll();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //unsupported
        //NOP
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        mListener.onScroll();
    }

    public interface Listener {
        void onScroll();
    }
}
