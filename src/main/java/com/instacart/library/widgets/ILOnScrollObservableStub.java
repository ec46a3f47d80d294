/*
 * No-op ILOnScrollObservable. Added listeners are discarded, and the scroll state is always
 * reported as SCROLL_STATE_IDLE.
 */
package com.instacart.library.widgets;

import android.widget.AbsListView;

public class ILOnScrollObservableStub implements ILOnScrollObservable {

    @Override
    public void addOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        //NOP
    }

    @Override
    public void removeOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        //NOP
    }

    @Override
    public int getLastScrollState() {
        return AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

}
