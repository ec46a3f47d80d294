package com.instacart.library.widgets;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.instacart.library.util.ILKeyboardUtils;
import com.instacart.library.views.ILScrollView;

/**
 * A List view listener to dismiss the keyboard if it happens to be on screen by then.
 *
 */
public class ILHideKeyboardOnScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener, ILScrollView.ScrollViewListener {

    /**
     * Current activity that list view scrolling is happening in.
     */
    private final Activity mActivity;

    /**
     * Constructs a new hide keyboard aware on scroll listener.
     *
     * @param context The context.
     */
    public ILHideKeyboardOnScrollListener(final Activity context) {
        mActivity = context;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // The keyboard is hidden when a touch scroll or fling starts, not when scrolling stops.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ILKeyboardUtils.hideKeyboard(mActivity);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // No-op.
    }

    @Override
    public void onScrollChanged(final ScrollView scrollView, final int x, final int y, final int oldX, final int oldY) {
        // This runs on every scroll offset change, so the keyboard is hidden repeatedly during one
        // scroll.
        ILKeyboardUtils.hideKeyboard(mActivity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
       // This runs on every onScrolled callback, including calls with zero deltas.
       ILKeyboardUtils.hideKeyboard(mActivity);
    }
}
