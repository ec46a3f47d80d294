/*
 * Base for fragments whose root view is a SwipeRefreshLayout: it wires the pull gesture to
 * onRefresh, which delegates to the subclass's sendRefreshRequest. It also starts one refresh as
 * soon as the view is created.
 */
package com.instacart.instashopper.v2.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;

public abstract class ISBaseRefreshScrollViewFragment extends ISBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The inflated root must itself be a SwipeRefreshLayout, or this cast throws.
        mRefreshLayout = (SwipeRefreshLayout) view;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        // The layout is configured before super runs, so hookInControls already sees a wired
        // refresh layout.
        super.onViewCreated(view, savedInstanceState);
        // Loads data once on creation without waiting for a user swipe.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onRefresh() {
        sendRefreshRequest();
    }

    // Abstract methods
    protected abstract void updateForm();

    protected abstract void sendRefreshRequest();
}
