/*
 * Shows one week of earnings as a vertical RecyclerView list. onCreate reads the week and the
 * optional daily and delayed lists from the launching intent and wraps them in a view model. It
 * then sets up the toolbar and the list. When the intent carried neither list, the week is fetched
 * from the earnings endpoint off the main thread; otherwise the intent lists feed the adapter
 * directly. Either way the spinner is hidden a second later, and taps on daily rows arrive as bus
 * events that open the day screen.
 */
package com.instacart.instashopper.v2.earnings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ISEarningsWeekActivity extends ISBaseHelperActivity {

    @Bind(R.id.is_earnings_list)
    RecyclerView mEarningsList;
    @Bind(R.id.is_earnings_spinner)
    ProgressBar mSpinner;

    @ServerShopperApi @Inject ISInstacartServer mShopperApiServer;

    // Injected fields
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISDateUtil mDateUtil;
    @Inject ILEventBus mBus;
    @Inject Locale mLocale;

    /**
     * Raw lists from the intent; either stays null when its extra is absent, and the fetch branch
     * in hookView depends on that.
     */
    private ArrayList mDailyEarningsExtra = null;
    private ArrayList mDelayedEarningsExtra = null;
    private ISWeeklyEarning mWeekEarning;
    private ISWeeklyEarningViewModel mWeekEarningVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        ButterKnife.bind(this);

        mDailyEarningsExtra = getIntent().getParcelableArrayListExtra("earning_daily_list");
        mDelayedEarningsExtra = getIntent().getParcelableArrayListExtra("earning_delayed_list");
        // The week is read by key and cast to ISWeeklyEarning; all later steps reach it through
        // the view model.
        mWeekEarning = (ISWeeklyEarning) getIntent().getExtras().get("earning_week");

        // Built before hookToolbar and hookView because the toolbar title and the server request
        // range both come from this view model.
        mWeekEarningVM = new ISWeeklyEarningViewModel(mWeekEarning, mDateUtil, mLocale, mDailyEarningsExtra, mDelayedEarningsExtra);

        hookToolbar();
        hookView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this call, onDailyEarningClicked receives no more bus events.
        mBus.unregisterSilently(this);
    }

    /**
     * The application registers the screen on the bus until onStop, so click events are handled
     * only while the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume;
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button, and the event is consumed.
            case android.R.id.home:
                onBackPressed();
                consume = true;
                break;
            default:
                consume = super.onOptionsItemSelected(item);
        }
        return consume;
    }

    @Override
    protected String getNameForAnalytics() {
        return "shopper.earnings_week.view_disappear";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder analyticsBuilder) {
        if (mWeekEarning != null) {
            // Adds the week's start date as viewed_date only when a week is present.
            analyticsBuilder.with("viewed_date", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(mWeekEarning.mStartDate));
        }
    }

    @Subscribe
    public void onDailyEarningClicked(ISEarningsVHRowItem.ISDailyEarningClickedEvent event) {
        Intent intent = new Intent(this, ISEarningsDayActivity.class);

        intent.putExtra("earning_daily", event.mDailyEarning);
        // Only delayed entries also carry the payment week, taken from the view model.
        if (event.mIsDelayedEarning) {
            intent.putExtra("payment_week", mWeekEarningVM.getPaymentWeekForDelayedEarning());
        }

        startActivity(intent);
        // Zero animation resources turn off the transition between the two screens.
        overridePendingTransition(0, 0);
    }

    private void hookView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mEarningsList.setLayoutManager(layoutmanager);

        Drawable spacingDrawable = ISV.getDrawableMutated(this, R.drawable.divider_spacing_xlarge);
        Drawable topDividerDrawable = ISV.getDrawableMutated(this, R.drawable.divider);
        mEarningsList.addItemDecoration(new ISEarningRowVSpacingItemDecoration(spacingDrawable));
        mEarningsList.addItemDecoration(new ISEarningsWeekAdapter.ISEarningWeekTopDividerItemDecoration(topDividerDrawable));
        ISEarningsWeekAdapter adapter = new ISEarningsWeekAdapter();
        mEarningsList.setAdapter(adapter);

        // Nothing passed in the intent: fetch the week from the server
        if (!ILT.isNotEmpty(mDailyEarningsExtra) && !ILT.isNotEmpty(mDelayedEarningsExtra)) {
            Disposable earningsWkDisp = mShopperApiServer.apiFactory(ISEarningsEndpoint.class)
                .earningsWeek(mWeekEarningVM.getWeekRangeForServerCall())
                .filter(earningsWkRsp -> earningsWkRsp.getData() != null)
                .map(earningsWkRsp -> earningsWkRsp.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideSpinnerPostDelay)
                .subscribe(weeklyEarningsInfo -> {
                    if (weeklyEarningsInfo != null) {
                        adapter.setWeeklyEarningInfo(weeklyEarningsInfo);
                        // The adapter started empty, so every row is reported as inserted from
                        // position zero; for example, five items gives notifyItemRangeInserted(0,
                        // 5).
                        adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                    }
                }, new ISLogThrowableAction(this, mDisposables));

            mDisposables.add(earningsWkDisp);
        }
        else {
            adapter.setDailyEarnings(mDailyEarningsExtra);
            adapter.setDelayedEarnings(mDelayedEarningsExtra);
            // No request runs on this path, so the spinner is hidden directly.
            hideSpinnerPostDelay();
        }
    }

    private void hookToolbar() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(mWeekEarningVM.getToolbarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        Drawable upArrow = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // This is the first use of the Lazy, so the color filter cache is obtained here.
        upArrow.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    final void hideSpinnerPostDelay() {
        // interval first emits one second after subscribing and keeps emitting every second; each
        // tick sets the spinner invisible again until the disposable is disposed.
        Disposable disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ii -> {
                ILV.setVisibility(false, mSpinner);
            })
            .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));

        mDisposables.add(disposable);
    }
}
