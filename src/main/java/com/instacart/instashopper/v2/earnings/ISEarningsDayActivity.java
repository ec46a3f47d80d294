/*
 * Shows one day's earnings detail: onCreate reads the ISDailyEarning and payment week from the
 * launching Intent, builds the date view model, then sets up the toolbar and the list. The list
 * data comes from an earnings-day request run on an IO thread; on the main thread each result goes
 * into a new ISEarningsDayAdapter. The spinner is hidden after a delay however the request ends.
 * The injected fields must be set by the time super.onCreate returns, because they are used right
 * after it.
 */
package com.instacart.instashopper.v2.earnings;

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
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ISEarningsDayActivity extends ISBaseHelperActivity{

    @Bind(R.id.is_earnings_list) RecyclerView mEarningsList;
    @Bind(R.id.is_earnings_spinner) ProgressBar mSpinner;

    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    @ServerShopperApi @Inject ISInstacartServer mShopperApiServer;
    @Inject ISDateUtil mDateUtil;
    @Inject Locale mLocale;

    private ISDailyEarning mDayEarning;
    private ISDailyEarningViewModel mDailyEarningVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earnings);
        ButterKnife.bind(this);

        // The Intent must carry extras; a missing bundle throws here, and a missing
        // "earning_daily" value fails later when the view model formats its date.
        mDayEarning = (ISDailyEarning) getIntent().getExtras().get("earning_daily");
        String paymentWeek = getIntent().getExtras().getString("payment_week");

        // The view model must exist before hookToolbar and hookView, which both read dates from
        // it.
        mDailyEarningVM = new ISDailyEarningViewModel(mDayEarning, mLocale);

        hookToolbar();
        hookView(paymentWeek);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button arrives as android.R.id.home and is handled as a back press.
        final int MENU_ITEMID_BACK = android.R.id.home;

        switch (item.getItemId()) {
            case MENU_ITEMID_BACK:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected String getNameForAnalytics(){
        return "shopper.earnings_day.view_disappear";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder dataBuilder){
        // Both values come from the earning passed in the Intent, not from the network result, so
        // they are tracked even if the request fails.
        dataBuilder
                .with("viewed_date", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(mDayEarning.mDate))
                .with("flames", mDayEarning.mPeakLevel);
    }

    private void hookView(String paymentWeek) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEarningsList.setLayoutManager(layoutManager);

        // add row spacing
        Drawable dividerSpacingDrawable = ISV.getDrawableMutated(this, R.drawable.divider_spacing_xlarge);
        mEarningsList.addItemDecoration(new ISEarningRowVSpacingItemDecoration(dividerSpacingDrawable));

        // Responses with null data are dropped by the filter, so no adapter is set and only the
        // spinner hides; doFinally runs after completion, error or disposal, so the delayed hide
        // is scheduled in every case.
        Disposable subscription =
            mShopperApiServer
                .apiFactory(ISEarningsEndpoint.class)
                .earningsDay(mDailyEarningVM.getDateForServerCall(), paymentWeek)
                .filter(response -> response.getData() != null)
                .map(response -> response.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()-> hideSpinnerPostDelay())
                .subscribe(dailyEarningsInfo -> {
                    if (dailyEarningsInfo == null) {
                        return;
                    }

                    // A fresh adapter is created for each result and attached before its data is
                    // set; notifyItemRangeInserted then reports every row, starting at position 0.
                    ISEarningsDayAdapter adapter = new ISEarningsDayAdapter();
                    mEarningsList.setAdapter(adapter);
                    adapter.setDailyEarningsInfo(dailyEarningsInfo);
                    adapter.notifyItemRangeInserted(0, adapter.getItemCount());

                }, new ISLogThrowableAction(this, mDisposables));

        // Kept in mDisposables so it can be disposed together with the activity's other
        // subscriptions.
        mDisposables.add(subscription);
    }

    private void hookToolbar() {
        // The title uses the EEE, MMM d pattern from the view model; up navigation is shown and
        // the home logo is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(mDailyEarningVM.getToolbarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        Drawable drawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The back arrow is tinted with the cached green filter; Lazy.get creates the cache on
        // first use.
        drawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    /**
     * Hides the spinner once a one-second interval ticks
     */
    final void hideSpinnerPostDelay() {
        // interval emits its first tick one second after the request ends, which hides the
        // spinner, and keeps ticking every second until the subscription is disposed through
        // mDisposables.
        Disposable subscription = (Disposable)
                Flowable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(tick -> ILV.setVisibility(false, mSpinner))
                        .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));

        mDisposables.add(subscription);
    }
}
