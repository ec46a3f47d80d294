/*
 * Turns ILListView scroll callbacks into direction events. When scrolling starts it snapshots the
 * pixel scroll y. On each onScroll it compares the new y with the last one and reports direction
 * changes and signed deltas. When the state returns to idle it reports onFinishedScrolling with
 * the last direction. setListView and setListener must be called before events arrive, since both
 * fields are used without null checks. run() reports the finish too, so the object can be posted
 * as a Runnable.
 */
package com.instacart.library.widgets;

import android.widget.AbsListView;

public class ILScrollDirectionChangeListener implements AbsListView.OnScrollListener, Runnable {

    public static final int NO_DIRECTION = 3;

    public static final int UP_DIRECTION = 1;

    public static final int DOWN_DIRECTION = 2;

    private int mScrollY;
    private Listener mListener;
    private ILListView mListView;
    private int mDirection;
    private int mScrollState = SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Entering idle ends a scroll. Leaving idle resets the baseline and sets the direction to
        // NO_DIRECTION, so the first movement always reports a change from NO_DIRECTION.
        if(mScrollState != scrollState && scrollState == SCROLL_STATE_IDLE) {
            mListener.onFinishedScrolling(mDirection);
        } else if(mScrollState != scrollState && mScrollState == SCROLL_STATE_IDLE) {
            mScrollY = mListView.getScrollYForPosition(mListView.getFirstVisiblePosition());
            mDirection = NO_DIRECTION;
        }

        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int currentY = mListView.getScrollYForPosition(firstVisibleItem);
        // Movement reported while the state is idle is ignored.
        if(currentY != mScrollY && mScrollState != SCROLL_STATE_IDLE) {
            if(currentY > mScrollY) {
                if(mDirection != DOWN_DIRECTION) {
                    mListener.onScrollDirectionChange(mDirection, DOWN_DIRECTION);
                }
                mDirection = DOWN_DIRECTION;
                // The delta is currentY - mScrollY: positive downward, negative upward. Example:
                // baseline 200 and current 260 report DOWN_DIRECTION with 60.
                mListener.onScroll(mDirection, currentY - mScrollY);
            } else if(currentY < mScrollY) {
                if(mDirection != UP_DIRECTION) {
                    mListener.onScrollDirectionChange(mDirection, UP_DIRECTION);
                }
                mDirection = UP_DIRECTION;
                mListener.onScroll(mDirection, currentY - mScrollY);
            }
            mScrollY = currentY;
        }
    }

    @Override
    public void run() {
        mListener.onFinishedScrolling(mDirection);
    }

    public void setListView(ILListView listView) {
        mListView = listView;
    }

    public void setListener(ILScrollDirectionChangeListener.Listener listener) {
        this.mListener = listener;
    }

    public static interface Listener {

        void onScrollDirectionChange(int previousDirection, int newDirection);

        void onScroll(int direction, int scrollY);

        void onFinishedScrolling(int direction);

    }

    public void setScrollState(int scrollState) {
        // Overrides the tracked state without firing any callback.
        mScrollState = scrollState;
    }

}
