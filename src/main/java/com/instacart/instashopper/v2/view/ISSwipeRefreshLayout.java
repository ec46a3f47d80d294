/*
 * Times how long the refresh spinner blocks the screen and reports it through ISAnalyticsApi. The
 * wrapped refresh listener starts a TimeInterval once the caller's listener returns. The next
 * setRefreshing call made while refreshing sends a "screen.spinner_blocking" event with the
 * stopped interval and the current network subtype, then clears the interval. Touch events that
 * raise IllegalArgumentException are swallowed.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.instacart.instashopper.v2.network.ISDiagnosticsNetwork;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import javax.inject.Inject;

public class ISSwipeRefreshLayout extends SwipeRefreshLayout {

    @Inject
    ISAnalyticsApi mAnalyticsApi;
    private ISAnalyticsDataBuilder.TimeInterval mRefreshTimeInterval;

    public ISSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection is skipped in the layout editor, so mAnalyticsApi stays null there.
        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored){}

        // After a swallowed exception the event is reported as consumed.
        return true;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // This fires on any call made while refreshing, whatever the new value. It runs before
        // super, so isRefreshing still reflects the old state.
        if (isRefreshing() && mRefreshTimeInterval != null) {
            mAnalyticsApi.track(
                    ISAnalyticsDataBuilder.forTracking("screen.spinner_blocking")
                            .with(mRefreshTimeInterval.stop())
                            .with("type", ISDiagnosticsNetwork.getCurrentNetworkSubType(getContext()))
            );
            // Clearing the interval means one refresh yields at most one event.
            mRefreshTimeInterval = null;
        }
        super.setRefreshing(refreshing);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> {
            listener.onRefresh();
            // The interval is created after the listener runs, so a setRefreshing call made
            // synchronously inside the listener finds no interval and tracks nothing.
            mRefreshTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();
        });
    }
}
