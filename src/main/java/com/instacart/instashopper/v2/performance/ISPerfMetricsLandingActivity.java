/*
 * Shows a shopper's performance metrics as a list of cards loaded from the server. onCreate
 * inflates and binds the views, attaches the orientation view model and sets a default title.
 * hookView then starts one request, whose endpoint getPerfMetricsData picks from the "routing_url"
 * intent extra. When data arrives, the server's title replaces the default and the cards fill the
 * adapter. With more than one card an orientation flow may start, and taps on card buttons come
 * back as bus events routed by their URL.
 */
package com.instacart.instashopper.v2.performance;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.library.network.ILDataResponse;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ISPerfMetricsLandingActivity extends ISBaseActivity {
    @Inject @ServerShopperApi ISInstacartServer mShopperApiServer;
    @Bind(R.id.is_perfMetrics_list) RecyclerView list;
    @Bind(R.id.is_perfMetrics_spinner) ProgressBar spinner;

    private ISPerfMetricsAdapter adapter;

    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    /**
     * Replaced in onCreate by the instance ViewModelProviders keeps for this activity, which
     * survives configuration changes.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_metrics);
        // Must run before hookView, which reads list and spinner.
        ButterKnife.bind(this);

        bsPresenter = ViewModelProviders.of(this)
                .get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);

        hookToolbar();
        hookView();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Subscribe
    public void onPerfMetricsActionClickedEvent(ISPerfMetricsAdapter.ISPerfMetricsActionBtnEvent evt) {
        routeEvent(Uri.parse(evt.routingUrl));
        // Zero for both animations turns off the window transition for the screen change that
        // follows routing.
        overridePendingTransition(0, 0);
    }

    private void hookView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(llm);

        adapter = new ISPerfMetricsAdapter();
        list.setAdapter(adapter);

        Disposable subscription =
                getPerfMetricsData()
                .map(ILDataResponse::getData)
                .doOnSubscribe(evt -> ILV.setVisibility(spinner, true))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> ILV.setVisibility(spinner, false))
                .subscribe(data -> {
                            getSupportActionBar().setTitle(data.toolbarTitle);
                            adapter.updateData(data.cards);
                            adapter.notifyDataSetChanged();
                            // Orientation is considered only when ILC.count reports more than one
                            // card; one card or none never starts it.
                            if(ILC.count(data.cards) > 1) {
                                launchOrientation();
                            }
                        },
                        new ISLogThrowableAction(this, mUiDisposables));
        mUiDisposables.add(subscription);
    }

    private void launchOrientation() {
        String bsId = "metrics_intro";
        // Both conditions must hold: "metrics_intro" not yet completed and the driver's roles
        // including "full_service".
        if(!orientationCompletedRepoApi.hasCompletedOrientation(bsId)
                && getDriver().getRoles().contains("full_service")) {
            bsPresenter.start(this, bsId,
                    ISAnalyticsDataBuilder.forTracking("--only used for passing---").build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; the result code and data stay here.
        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    /**
     * Suffixes of the "routing_url" extra are checked in order: an empty URL per ILT.isEmpty gives
     * metrics(), then "speed", "feedback" and "acceptance". For example, a URL ending in
     * "feedback" calls metricsFeedback(). Any other URL gives Flowable.empty(), which completes
     * with no data, so the spinner hides and the default title stays.
     */
    private Flowable<ISPerfMetricsScreenDataResponse> getPerfMetricsData() {
        String url = getIntent().getStringExtra("routing_url");

        if(ILT.isEmpty(url)) {
            return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).metrics();
        } else if (url.endsWith("speed")) {
            return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).metricsSpeed();
        } else if (url.endsWith("feedback")) {
            return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).metricsFeedback();
        } else if (url.endsWith("acceptance")) {
            return mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).getBatchAcceptance();
        } else {
            return Flowable.empty();
        }
    }

    private void hookToolbar() {
        // This default title shows until a response supplies data.toolbarTitle.
        String title = getString(R.string.is_perfMetrics_toolbarTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }

}
