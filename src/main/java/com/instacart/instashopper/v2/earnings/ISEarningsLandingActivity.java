/*
 * Shows the shopper's weekly earnings in a list and loads earlier weeks one page at a time.
 * onCreate binds the views and builds the adapter, then requests the current week. Its start date
 * goes into mPaginator, which fetches the previous weeks and appends them until the adapter adds
 * nothing. Bus events from list rows open the week detail or referral screens. Every subscription
 * goes into mDisposables.
 */
package com.instacart.instashopper.v2.earnings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseDrawerActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ISEarningsLandingActivity extends ISBaseDrawerActivity {

    @Bind(R.id.is_earnings_spinnerPagination)
    ProgressBar mSpinnerPagination;
    @Bind(R.id.is_earnings_spinner)
    ProgressBar mSpinner;
    @Bind(R.id.is_earnings_list)
    RecyclerView mEarningsList;

    @ServerShopperApi @Inject ISInstacartServer mShopperApiServer;
    @Inject ILEventBus mBus;
    @Inject Locale mLocale;

    /**
     * Raw lists filled from the current week response and sent as parcelable extras. They stay
     * null until that response arrives.
     */
    private ArrayList mDailyEarnings = null;
    private ArrayList mDelayedEarnings = null;
    /**
     * Carries the start date of each page to load. The first value comes from the current week and
     * later ones from adapter paging events. It is completed once a page adds no rows.
     */
    private PublishProcessor<Date> mPaginator = PublishProcessor.create();

    private ISEarningsLandingAdapter mAdapter;

    /**
     * The calling activity is finished, so this screen replaces it rather than sitting above it.
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ISEarningsLandingActivity.class);
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);

        // Binding must come before hookView, which uses mEarningsList at once.
        ButterKnife.bind(this);
        hookToolbar();
        hookView();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The application registers the screen on the bus between onStart and onStop, so click and
     * paging events reach this screen only while it is visible.
     */
    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        mBus.unregisterSilently(this);
    }

    @Override protected String getNameForAnalytics() {
        return "shopper.earnings_landing.view_disappear";
    }

    @Subscribe public void onPriorWeekEarningClicked(ISEarningsVHRowItem.ISEarningsRowItemClickedEvent event) {
        Intent intent = new Intent(this, ISEarningsWeekActivity.class);
        intent.putExtra("earning_week", event.mWeeklyEarning);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition.
        overridePendingTransition(0 ,0);
    }

    @Subscribe public void onEarningsByDayBtnClicked(ISEarningsVHDayBtn.ISEarningsByDayBtnClickedEvent event) {
        // Nothing opens until at least one list has items according to ILT.isEmpty, so clicks
        // before the first response do nothing.
        if (ILT.isEmpty(mDailyEarnings) && ILT.isEmpty(mDelayedEarnings)) {
            return;
        }
        Intent intent = new Intent(this, ISEarningsWeekActivity.class);
        intent.putParcelableArrayListExtra("earning_daily_list", mDailyEarnings);
        intent.putParcelableArrayListExtra("earning_delayed_list", mDelayedEarnings);
        startActivity(intent);
        overridePendingTransition(0 ,0);
    }

    @Subscribe public void onEarningsReferralBtnClicked(ISEarningsVHReferrerBtn.ISEarningsReferrerBtnClickedEvent event) {
        ISActivityUtil.startReferralActivity(this, "wages");
    }

    @Subscribe public void onPaginatePrevEarningsEventReceived(ISEarningsLandingAdapter.PageNextEarningsEvent event) {
        // Adds the requested page date to the pagination chain. onBackpressureLatest there drops
        // older dates that arrive while a request is still running.
        mPaginator.onNext(event.mStartDate);
    }

    private void hookView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEarningsList.setLayoutManager(layoutManager);

        Drawable dividerSpacingDrawable = ISV.getDrawableMutated(this, R.drawable.divider_spacing_xlarge);
        Drawable dividerLineDrawable = ISV.getDrawableMutated(this, R.drawable.divider);
        mEarningsList.addItemDecoration(new ISEarningRowVSpacingItemDecoration(dividerSpacingDrawable));
        mEarningsList.addItemDecoration(new ISEarningsLandingAdapter.ISEarningLandingTopDividerItemDecoration(dividerLineDrawable));

        mAdapter = new ISEarningsLandingAdapter();
        mEarningsList.setAdapter(mAdapter);

        // The request runs on the io scheduler. The adapter is updated on the main thread, because
        // RecyclerView notifications must come from there.
        Disposable s1 = mShopperApiServer.apiFactory(ISEarningsEndpoint.class).earningsWeek()
                .map(ILDataResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(weeklyEarningInfo -> {
                    mAdapter.setWeeklyEarningInfo(weeklyEarningInfo);
                    mAdapter.notifyItemChanged(0);

                    mDailyEarnings = (ArrayList) weeklyEarningInfo.getDailyEarnings();
                    mDelayedEarnings = (ArrayList) weeklyEarningInfo.getDelayedEarnings();
                    // Rows 1 and 2 are only refreshed if the adapter has them. For example, with a
                    // count of 2, only rows 0 and 1 change.
                    if (mAdapter.getItemCount() > 1) {
                        mAdapter.notifyItemChanged(1);
                    }
                    if (mAdapter.getItemCount() > 2) {
                        mAdapter.notifyItemChanged(2);
                    }
                    // This start date becomes the first pagination value, so earlier weeks load
                    // only after the current week succeeds.
                    return weeklyEarningInfo.getStartDate();
                })
                .doFinally(this::hideSpinnerPostDelay)
                .subscribe(
                        firstStartDate -> mPaginator.onNext(firstStartDate),
                        new ISLogThrowableAction(this, mDisposables)
                );

        // The pagination chain is subscribed here, before the current week result comes back on
        // the main thread. PublishProcessor drops values sent while it has no subscriber.
        hookupPaginationForPrevWeekEarnings();

        mDisposables.add(s1);
    }

    private void hookupPaginationForPrevWeekEarnings() {
        Disposable s2 = mPaginator.onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(date -> ILV.setVisibility(mSpinnerPagination, true))
                .observeOn(Schedulers.io())
                .map(pageStartDate -> {
                    // Formats the date as a UTC calendar day. For example, midnight UTC on the
                    // third day of a month becomes that day's yyyy-MM-dd string.
                    return ILDateUtil.getDateAsString(pageStartDate, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"), mLocale);
                })
                .concatMap(startDateAsString -> {
                    return mShopperApiServer.apiFactory(ISEarningsEndpoint.class).earningsPrevious(startDateAsString)
                            .map(ILDataResponse::getData);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> ILV.setVisibility(mSpinnerPagination, false))
                .subscribe(
                        prevWeeklyEarnings -> {
                            // An empty page changes nothing, and the paginator stays open for
                            // later dates.
                            boolean showPriorWeekEarnings = ILT.isNotEmpty(prevWeeklyEarnings);
                            if (showPriorWeekEarnings) {
                                int prevAdapterCount = mAdapter.getItemCount();
                                boolean elementsAdded = mAdapter.addPriorWeeklyEarnings(prevWeeklyEarnings);
                                if (elementsAdded) {
                                    // Only the new tail rows are announced. For example, a count
                                    // going from 5 to 8 inserts the range starting at 5 with
                                    // length 3.
                                    mAdapter.notifyItemRangeInserted(prevAdapterCount, mAdapter.getItemCount() - prevAdapterCount);
                                } else { // reached end of prior week earnings pagination, no more week earnings to show
                                    // Completing ends the chain, and later paging events are
                                    // ignored.
                                    mPaginator.onComplete();
                                }
                            }
                        },
                        new ISLogThrowableAction(this, mDisposables)
                );
        mDisposables.add(s2);
    }

    private void hookToolbar() {
        String toolbarTitle = getString(R.string.is_earningsLanding_toolbarTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(toolbarTitle);
    }

    /**
     * Hides the spinner after a short delay, so that it isn't a jarring jump in the UI
     * and as much of the UI as possible is drawn while the spinner shows.
     */
    final void hideSpinnerPostDelay() {
        final int timeDelayInSeconds = 1;
        // The first tick comes after one second. Later ticks repeat the same hide until the
        // subscription is disposed through mDisposables.
        Disposable s = Flowable.interval(timeDelayInSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> ILV.setVisibility(false, mSpinner ))
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));
        mDisposables.add(s);
    }
}
