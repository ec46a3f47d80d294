/*
 * Lets callers add and remove list scroll listeners and read the last reported scroll state.
 */
package com.instacart.library.widgets;

import android.widget.AbsListView;

public interface ILOnScrollObservable {

    void addOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    void removeOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    int getLastScrollState();

}
