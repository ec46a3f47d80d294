/*
 * Fires Listener.onFirstScroll once on the first onScroll, passing the state last seen in
 * onScrollStateChanged. After that it removes itself from the given ILListView.
 */
package com.instacart.library.widgets;

import android.widget.AbsListView;

public class ILOneOffOnScrollListener implements AbsListView.OnScrollListener {

    private boolean mEventFired;
    private final Listener mListener;
    /**
     * Stays 0, the value of SCROLL_STATE_IDLE, until a state change arrives.
     */
    private int mLastScrollState;
    private ILListView mListView;

    public ILOneOffOnScrollListener(ILListView listView, Listener listener) {
        mListener = listener;
        mListView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mLastScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!mEventFired) {
            mListener.onFirstScroll(mLastScrollState);
            mEventFired = true;
        }
        // With a null list view it stays registered, but mEventFired still limits the callback to
        // a single call.
        if (mListView != null) {
            mListView.removeOnScrollListener(this);
        }
    }

    public interface Listener {
        void onFirstScroll(int lastScrollState);
    }
}
