/*
 * Shows the customers' ratings in two tabs over a view pager that is built in code. Each tab's
 * data comes from its own request. The two requests share a pending counter and a payload array,
 * and only the UI thread touches them. When the counter reaches zero, the adapter is set with both
 * payloads. The adapter reports bonus row clicks back to this activity.
 */
package com.instacart.instashopper.v2.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity;
import com.instacart.instashopper.v2.dashboard.recognition.ISQualityIncentivePagerAdapter;
import com.instacart.instashopper.v2.model.recognitions.ISRatingsPayload;
import com.instacart.instashopper.v2.network.recognitions.ISFetchOrderRatingsResponse;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.network.ILResponseListener;

/**
 * The customers' ratings of the shopper's orders (route "ratings"): one tab for this week and one
 * for the last three months, each fetched from the order ratings endpoint. The pages show once
 * both have arrived; the bonus row opens the bonus screen.
 */
public class ISCustomerRatingActivity extends ISBaseActivity implements ISQualityIncentivePagerAdapter.Listener {

    /**
     * One slot per pager page, indexed by page number; onRatings fills each slot before the
     * adapter reads the array.
     */
    private final ISRatingsPayload[] mPayloads = new ISRatingsPayload[ISQualityIncentivePagerAdapter.PAGE_COUNT];
    private ViewPager mViewPager;
    /**
     * Requests started but not yet answered; the adapter is set only when this returns to zero.
     */
    private int mPendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(this);
        content.addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        // Zero height with weight 1 makes the pager fill the space left under the tabs.
        content.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        // The tabs are linked while the pager still has no adapter; the adapter is set later in
        // onRatings.
        tabLayout.setupWithViewPager(mViewPager);

        // Page 0 is this week, page 1 the last three months, as the pager adapter reads them.
        fetchRatings(0, true);
        fetchRatings(1, false);
    }

    private void fetchRatings(final int page, boolean thisWeek) {
        showProgressDialog();
        // The counter goes up before the request runs. Callbacks are posted to the UI thread, so
        // neither can run before onCreate has counted both fetches.
        mPendingRequests++;
        @SuppressWarnings("unchecked")
        ILNetworkRequest<ISFetchOrderRatingsResponse> request = getApiService().createFetchOrderRatingsRequest(thisWeek);
        request.addResponseListener(new ILResponseListener<ISFetchOrderRatingsResponse>() {
            @Override
            public void onResponseSuccess(ISFetchOrderRatingsResponse response) {
                // The callback is moved to the UI thread so that mPayloads and the counter are
                // touched on only one thread.
                runOnUiThread(() -> onRatings(page, response.getData()));
            }

            @Override
            public void onResponseFailure(ISFetchOrderRatingsResponse response) {
                runOnUiThread(() -> {
                    // After the error is shown, the page is still counted as answered, so the
                    // pager appears even when a fetch fails.
                    handleError(response);
                    // A failed page shows as having no ratings.
                    onRatings(page, response.getData());
                });
            }
        });
        request.execute();
    }

    private void onRatings(int page, ISRatingsPayload payload) {
        // A null payload becomes an empty one, so the adapter never sees a null slot.
        mPayloads[page] = payload == null ? new ISRatingsPayload() : payload;
        // The counter goes 2, then 1, then 0; only the second answer sets the adapter. A finishing
        // activity skips this work.
        if (--mPendingRequests == 0 && !isFinishing()) {
            hideProgressDialog();
            // Passing this activity as the listener sends bonus row clicks to onBonusClick.
            mViewPager.setAdapter(new ISQualityIncentivePagerAdapter(getResources(), mPayloads, getDriver(), this));
        }
    }

    @Override
    public void onBonusClick() {
        startActivity(new Intent(this, ISBonusActivity.class));
    }
}
