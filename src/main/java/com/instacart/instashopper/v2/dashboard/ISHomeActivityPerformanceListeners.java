/*
 * Handles taps from the performance screens for ISHomeActivity: opening an order issue, a metric's
 * tips or a metric's definition. It holds the activity only through a WeakReference. Every
 * callback and helper re-reads that reference and does nothing once the activity is gone. Issues
 * open as an ISOrderIssueFragment pushed onto the home activity. Accuracy and Reliability tips and
 * definitions go to fixed help-section paths, while any other metric gets a formatted string from
 * resources shown through a static web view.
 */
package com.instacart.instashopper.v2.dashboard;

import android.content.Intent;
import android.os.Bundle;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.performance.ISOrderIssueFragment;
import com.instacart.instashopper.v2.dashboard.performance.ISPerformanceListener;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.help.ISHelpActivity;
import com.instacart.instashopper.v2.model.performance.ISBatchWithMetrics;
import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class ISHomeActivityPerformanceListeners implements ISPerformanceListener {

    private static final String TAG = ISHomeActivityPerformanceListeners.class.getSimpleName();

    /**
     * Weak so that holding this listener does not keep the activity from being garbage-collected.
     */
    private WeakReference<ISHomeActivity> mHomeActivityRef;

    public ISHomeActivityPerformanceListeners(ISHomeActivity activity) {
        mHomeActivityRef = new WeakReference<ISHomeActivity>(activity);
    }

    @Override
    public void onViewIssue(Serializable issue) {
        // A null result means the activity was collected, and the tap is then ignored.
        ISHomeActivity activity = mHomeActivityRef.get();
        if (activity != null) {
            Bundle args = new Bundle();
            args.putSerializable("issue_wrapper", issue);

            // Batch metrics get no order issue screen
            if (false == (issue instanceof ISBatchWithMetrics)) {
                // instanceof is false for null, so a null issue still pushes the order issue
                // fragment, with null stored under "issue_wrapper".
                ISFragmentBuilder fragmentBuilder = ISFragmentFactory.getFragmentBuilder(ISOrderIssueFragment.class, args);
                pushFragment(fragmentBuilder);
            }
        }
    }

    @Override
    public void onTipsSelected(ISShopperMetrics.PerformanceMetricType performanceMetricType, String title) {
        ISHomeActivity activity = mHomeActivityRef.get();
        if (activity != null) {
            String helpTitle;
            // performanceMetricType must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (performanceMetricType) {
                case Accuracy:
                    helpTitle = "/section/performance#217958417";
                    ISActivityUtil.showHelpActivity(activity, helpTitle);
                    break;
                case Reliability:
                    helpTitle = "/section/performance#218551327";
                    ISActivityUtil.showHelpActivity(activity, helpTitle);
                    break;
                default:
                    // For other metrics, the enum value is the format argument to
                    // R.string.format_performancetips. The result and the caller's title are then
                    // passed, in that order, to startStaticWebView.
                    helpTitle = activity.getString(R.string.format_performancetips, performanceMetricType);
                    startStaticWebView(helpTitle, title);
                    break;
            }
        }
    }

    @Override
    public void onDefinitionSelected(ISShopperMetrics.PerformanceMetricType performanceMetricType, String title) {
        ISHomeActivity activity = mHomeActivityRef.get();
        if (activity != null) {
            String helpTitle;
            switch (performanceMetricType) {
                case Accuracy:
                    helpTitle = "/section/performance#218013498";
                    // Starts ISHelpActivity directly with the section path under the "path" extra,
                    // instead of going through ISActivityUtil as onTipsSelected does.
                    activity.startActivity(new Intent(activity, ISHelpActivity.class)
                            .putExtra("path", helpTitle));
                    break;
                case Reliability:
                    helpTitle = "/section/performance#222245727";
                    activity.startActivity(new Intent(activity, ISHelpActivity.class)
                            .putExtra("path", helpTitle));
                    break;
                default:
                    // Same pattern as the tips default, using
                    // R.string.format_performancedefinition as the format.
                    helpTitle = activity.getString(R.string.format_performancedefinition, performanceMetricType);
                    startStaticWebView(helpTitle, title);
                    break;
            }

        }
    }

    /**
     * Checks the reference again on its own, so it stays a no-op once the activity is gone,
     * whoever calls it.
     */
    private void startStaticWebView(String title, String url) {
        ISHomeActivity activity = mHomeActivityRef.get();
        if (activity != null) {
            ISActivityUtil.showHtmlContentStaticWebView(activity, title, url);
        }
    }

    /**
     * Delegates to the home activity's pushFragment, so the order issue screen appears inside
     * ISHomeActivity.
     */
    private void pushFragment(ISFragmentBuilder fragmentBuilder) {
        ISHomeActivity activity = mHomeActivityRef.get();
        if (activity != null) {
            activity.pushFragment(fragmentBuilder);
        }
    }
}
