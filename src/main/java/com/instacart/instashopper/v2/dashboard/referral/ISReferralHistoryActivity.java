/*
 * Shows the driver stored in ISDbApi a grid of their referrals and lets them share a referral
 * link. onCreate wires the injected services and builds an ISReferralHistoryAdapter over the
 * shared mReferrals list. It then starts getReferrals, which fetches referrals off the main
 * thread, pads them to six and refreshes the adapter. The adapter's invite button calls onRefer,
 * which opens an ISReferralPickerDialog; the dialog calls back onShareVia, which either copies the
 * link or starts a share intent. onStart and onStop bracket a time interval that is sent as a
 * screen-view analytics event.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISReferral;
import com.instacart.instashopper.v2.network.ISGetReferralsResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISShareUtil;
import com.instacart.instashopper.v2.util.ISSystemUtil;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ISReferralHistoryActivity extends ISBaseHelperActivity implements ISReferralHistoryAdapter.Listener, ISReferralPickerDialog.Listener {

    @ServerShopperApi
    @Inject ISInstacartServer mShopperApiServer;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISDbApi mDbApi;

    private ISDialogManager mDialogManager;
    private ISDriver mDriver;
    @Bind(R.id.is_referralHistory_recyclerview)
    RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    /**
     * Owned here but handed by reference to the adapter, so getReferrals changes it in place and
     * then notifies the adapter instead of giving it a new list.
     */
    protected List<ISReferral> mReferrals = new ArrayList<>();
    private ISAnalyticsDataBuilder.TimeInterval mInterval;
    private String mPlacement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_referralhistory);
        // Must run after setContentView and before mRecyclerView is used, since it fills that
        // field from the inflated layout.
        ButterKnife.bind(this);
        mDialogManager = new ISDialogManager(this);
        mPlacement = getIntent().getStringExtra("placement");
        // Read before the adapter is built because the adapter's header and the share links built
        // in onShareVia both use this driver.
        mDriver = mDbApi.getDriver();

        mAdapter = new ISReferralHistoryAdapter(mDriver, mReferrals, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The header row spans the full width; referral cells take one column each
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the adapter's header, so with a span count of 2 it takes both
                // columns and every later position takes one.
                return position > 0 ? 1 : layoutManager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        hookInActionBar();
        // Runs last so the dialog manager and adapter it relies on already exist.
        getReferrals();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on every onStart so each visible period is timed on its own; onStop relies on
        // it having been set here.
        mInterval = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the time since onStart along with the placement read from the launching intent.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("shopper_referral_history_view").with("placement", mPlacement).with("event_type", "screen").with("event_name", "shopper_referral_history_view").with(mInterval.stop()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        // The shared menu_info menu is reused with its info and dashboard items hidden, leaving
        // the environment strip hooked above.
        menu.findItem(R.id.menu_info).setVisible(false);
        menu.findItem(R.id.menu_dashboard).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the transition override applies to this finishing activity.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    public void onRefer() {
        new ISReferralPickerDialog(this, this).show();
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_history_screen_share_click", mPlacement));
    }

    @Override
    public void onShareVia(ISShareUtil.ShareVia shareVia) {
        // COPY has no share intent: the link goes to the clipboard instead.
        if (shareVia == ISShareUtil.ShareVia.COPY) {
            ISSystemUtil.copyToClipboard(this, "refer_link", ISShareUtil.getReferShareUrl(mDriver, shareVia, mPlacement, true));
            return;
        }
        // Every channel other than COPY gets share text built from the driver and placement,
        // wrapped in an intent for that channel and launched.
        final String shareText = ISShareUtil.getReferShareText(getResources(), mDriver, shareVia, mPlacement);
        final Intent shareIntent = ISShareUtil.getShareIntent(this, shareVia, shareText);
        startActivity(shareIntent);
    }

    // Fills the list with empty referrals so the grid always shows at least six cells
    protected void padReferrals(List<ISReferral> referrals) {
        // Changes the given list in place. Example: 2 referrals get 4 empty ISReferral entries,
        // making 6; 8 referrals give max(-2, 0) = 0, so longer lists are left as they are.
        int requiredNum = 6;
        final int num = Math.max(requiredNum - referrals.size(), 0);
        for (int i = 0; i < num; i++) {
            referrals.add(new ISReferral());
        }
    }

    protected void getReferrals() {
        // Shown before subscribing; doFinally hides it once the request succeeds, fails or is
        // disposed.
        mDialogManager.showProgressDialog();
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // the adapter update needs; the subscription is added to mDisposables.
        mDisposables.add(mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).referrals()
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .doFinally(() -> mDialogManager.hideProgressDialog())
                                          .subscribe((ISGetReferralsResponse response) -> {
                                              // A response that is not a success leaves the
                                              // current list and grid unchanged; thrown errors go
                                              // to ISLogThrowableAction instead.
                                              if (response.isSuccess()) {
                                                  mReferrals.clear();
                                                  List<ISReferral> referrals = response.getData();
                                                  // The response's own list is padded, then copied
                                                  // into mReferrals after clearing it, so a repeated
                                                  // load replaces the grid rather than appending to
                                                  // it.
                                                  padReferrals(referrals);
                                                  mReferrals.addAll(referrals);
                                                  mAdapter.notifyDataSetChanged();
                                              }
                                          }, new ISLogThrowableAction(this, mUiDisposables)));
    }

    private void hookInActionBar() {
        getSupportActionBar().setTitle(R.string.is_referral_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_close_black);
        // The color filter cache is resolved through the Lazy wrapper here to tint the close icon
        // used as the up button.
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);
    }
}
