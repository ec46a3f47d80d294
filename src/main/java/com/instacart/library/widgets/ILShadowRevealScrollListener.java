/*
 * Fades a shadow view in as the list scrolls past its first row. Alpha is scroll y divided by row
 * 0's cached height, capped at 1. register installs it through setOnScrollListener, so the list's
 * height tracking runs as well.
 */
package com.instacart.library.widgets;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.instacart.library.util.ILV;

public class ILShadowRevealScrollListener implements AbsListView.OnScrollListener {

    public static void register(ILListView listView, View shadowView, boolean showInL) {
        listView.setOnScrollListener(new ILShadowRevealScrollListener(listView, shadowView, showInL));
    }

    public ILShadowRevealScrollListener(ILListView listView, View shadowView) {
        this(listView, shadowView, false);
    }

    public ILShadowRevealScrollListener(ILListView listView, View shadowView, boolean showInL) {

        mListView = listView;
        mShadowView = shadowView;

        // The boolean passed to ILV.setVisibility is true below API 21, or whenever showInL is
        // set.
        ILV.setVisibility(mShadowView, showInL || Build.VERSION.SDK_INT < 21);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int itemCount, int totalItemCount) {
        int firstItemHeight = mListView.getRowHeight(0, 0);
        // Skipped until row 0 has a cached height, which also avoids dividing by zero. Example:
        // scroll y 60 with a first row of 120 gives alpha 0.5.
        if (firstItemHeight != 0) {
            float shadowAlpha = (float) mListView.getScrollYForPosition(firstVisibleItem) / (float) firstItemHeight;
            mShadowView.setAlpha(Math.min(1, shadowAlpha));
        }
    }

    private final ILListView mListView;
    private final View mShadowView;

}
