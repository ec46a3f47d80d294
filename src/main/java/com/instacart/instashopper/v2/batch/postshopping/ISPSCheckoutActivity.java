/*
 * Shows the checkout step of a batch as a vertical card list and moves the batch to its next or
 * previous workflow state. onCreate reads the batch id, loads the batch, and creates a state
 * controller and an adapter/presenter pair. It then sets up the collapsing toolbar. Otto
 * @Subscribe handlers respond to delivery refreshes, the manual-entry warning and card-open
 * events, and orientation prompts start only while the matching orientation is not yet complete.
 * Every async subscription is added to the shared mDisposables, and the adapter reaches it through
 * getDisposables.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISSwipePaymentManualEntryWarningDialogFragment;
import com.instacart.instashopper.v2.batch.ISSwipePaymentWaitingInfoDialogFragment;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.data.Nux;
import com.instacart.instashopper.v2.delivery.ISShowCheckoutCardsActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.performance.ISBatchMetricsMinimal;
import com.instacart.instashopper.v2.network.ISFetchBatchMetricsResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.push.ISNotificationEvent;
import com.instacart.instashopper.v2.push.ISNotificationFactory;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISSnackBastard;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ISPSCheckoutActivity extends ISBaseHelperActivity implements ISPSAdapter.ISPSCheckoutAdapter.ISPSCheckoutAdapterView {
    /**
     * This placeholder is replaced in onCreate by the activity-scoped ViewModel. Calls made before
     * onCreate use the plain instance.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

    /**
     * ButterKnife.bind in onCreate fills these four view fields; until then they are null.
     */
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;
    @Bind(R.id.is_collapsing_toolbarIcon) ImageView mToolbarIcon;
    @Bind(R.id.is_collapsing_appBar) AppBarLayout mAppBarLayout;
    @Bind(R.id.is_postshopping_list) RecyclerView mCheckoutList;

    /**
     * Injected by the generated adapter before onCreate's body uses them. Calling get() on the
     * Lazy builds the cache on first use.
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject @Nux ISSharedPreferences mNuxSharedPrefs;
    @Inject @ServerShopperApi ISInstacartServer mShopperApiServer;
    @Inject ISFeatureApi mFeatureApi;

    private ISPSAdapter.ISPSCheckoutAdapter mAdapter;
    /**
     * Kept so onForceManualEntryEvent can read mSelectedPosition, the card the manual-entry dialog
     * refers to.
     */
    private ISPSCheckoutAdapterPresenter mAdapterPresenter;
    private ISBatch mBatch;
    private ISPSWorkflowStateActivityController mStateActivityController;
    private long mBatchId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        // ViewModelProviders returns the same ViewModel after the activity is recreated, so
        // orientation state carries across rotation. It must be obtained before
        // bsPresenter.onCreate restores its saved state.
        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);

        // getLongExtra is given both the intent and the saved state, so the id comes from
        // whichever of the two holds "batch_id".
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);
        // The controller keeps this batch and is used later by onBackPressed and moveToNextScreen,
        // so it must exist before the user can act.
        mStateActivityController = new ISPSPreventDeliveringStateActivityController(mBatch);

        // Both hooks touch the bound views, so they must run after ButterKnife.bind. hookView also
        // needs mBatch, which is loaded just above.
        hookToolbar();
        hookView(mBatch);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so the "checkout" orientation shows again each time the screen
        // becomes visible until it is recorded as completed.
        if (!orientationCompletedRepoApi.hasCompletedOrientation("checkout")) {
            bsPresenter.start(this, "checkout", ISAnalyticsDataBuilder
                .forTracking("--only used for passing---")
                .with("batch_id", mBatchId).build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code goes to the presenter; the result code and data are not used.
        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish. It asks the state controller to move the batch to its
        // previous state. The success action does nothing here, and errors go to ISErrorController
        // with the shared disposables.
        Disposable d = mStateActivityController.gotoPreviousBatchState(this, true, null)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action() {
                @Override public void run() throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    new ISErrorController<>().handleError(ISPSCheckoutActivity.this, throwable, mDisposables);
                }
            });
        // Added to mDisposables so the subscription is tracked with the activity's other work.
        mDisposables.add(d);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Lets the environment controller set up the environment strip item.
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        // The drawable is mutated before tinting, so the white filter does not change other users
        // of the same resource.
        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        // A feature flag sets whether the dashboard item is visible, and its icon is only built
        // and tinted when it is shown.
        boolean showDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showDashboard);
        if (showDashboard) {
            Drawable dashboardIcon = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardIcon);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true for the three handled ids; any other id takes the value returned by the
        // superclass.
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow uses the same state-controller path as the back button.
                onBackPressed();
                break;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                break;
            case R.id.menu_dashboard:
                ISActivityUtil.showDashboard(this);
                // Finishing after opening the dashboard takes this checkout screen off the back
                // stack.
                finish();
                break;
            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Override
    public ISErrorView getErrorView() {
        return this;
    }

    @Override
    public void collapseToolbar(int prevPosition, int newPosition) {
        // Both positions are ignored; the app bar always collapses, with animation.
        mAppBarLayout.setExpanded(false, true);
    }

    @Override
    public void moveToNextScreen() {
        //On completing Checkout step, call state controller and have it advance to next
        Disposable d = mStateActivityController.updateBatchState(1L, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                @Override public void accept(Boolean dummy) throws Exception {
                    mStateActivityController.launchTargetActivity(ISPSCheckoutActivity.this, 0L, true, false);
                }
            }, new ISLogThrowableAction(this, mDisposables));

        mDisposables.add(d);

        // The metrics request runs alongside the state change and does not wait for it.
        Map<String, Object> params = new HashMap<>();
        params.put("batch_id", mBatchId);

        mDisposables.add(mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
            .fetchBatchMetrics(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ISFetchBatchMetricsResponse>() {
                @Override public void accept(ISFetchBatchMetricsResponse response) throws Exception {
                    // A snackbar appears only when the call succeeds and the batch-specific
                    // message is non-empty. In that case a "batch_metrics.shown" event is tracked
                    // with the rating and the current time. A failed or empty response shows
                    // nothing.
                    if (response.isSuccess()) {
                        ISBatchMetricsMinimal metrics = response.getData();
                        String message = metrics.getMessage(mBatch, getResources());
                        if (ILT.isNotEmpty(message)) {
                            int iconResId = metrics.getIconResId(mBatch);
                            ISSnackBastard.make(ISPSCheckoutActivity.this, iconResId, message, 0).show();
                            mAnalyticsApi.track(ISAnalyticsDataBuilder
                                .forTracking("batch_metrics.shown")
                                .with("metric_type", metrics.getRating())
                                .with("date", new Date()));
                        }
                    }
                }
            }, new ISLogThrowableAction(this, mUiDisposables)));
    }

    @Override
    public void onShowCardsClicked(long batchId, long orderDeliveryId) {
        ISShowCheckoutCardsActivity.start(this, batchId, orderDeliveryId);
    }

    @Override
    public void showSwipePaymentInfo() {
        ISSwipePaymentWaitingInfoDialogFragment.show(this);
    }

    @Subscribe
    public void onNotificationEvent(ISNotificationEvent notificationEvent) {
        // Only delivery-refresh notifications are handled. The delivery must belong to this batch,
        // as checked with findDelivery. A non-empty paid-failure message is toasted, and then the
        // whole list is redrawn.
        if (notificationEvent.type == ISNotificationFactory.NotificationType.ORDER_DELIVERY_REFRESH) {
            ISOrderDelivery delivery = (ISOrderDelivery) notificationEvent.value;
            if (delivery != null && mOrderApi.findDelivery(mBatch, delivery.getId()) != null) {
                String failureMessage = delivery.getPaidFailureMessage();
                if (ILT.isNotEmpty(failureMessage)) {
                    Toast.makeText(this, failureMessage, Toast.LENGTH_SHORT).show();
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onShowManualEntryWarningEvent(ISPSCheckoutAdapterPresenter.ISSwipePaymentManualEntryShowDialogEvent event) {
        // The presenter posts this event on the bus, and the activity shows the warning dialog in
        // response.
        ISSwipePaymentManualEntryWarningDialogFragment.show(this);
    }

    @Subscribe
    public void onForceManualEntryEvent(ISSwipePaymentManualEntryWarningDialogFragment.ISSwipePaymentManualEntryForceBtnClickedEvent event) {
        // findViewHolderForAdapterPosition returns null when the card at that position is not laid
        // out. In that case nothing happens.
        final RecyclerView.ViewHolder vh = mCheckoutList.findViewHolderForAdapterPosition(mAdapterPresenter.mSelectedPosition);
        if (vh != null) {
            // The cast assumes the holder at the selected position is a card holder. The primary
            // button click then runs as if the user had tapped it.
            ISPSCardViewHolder cardViewHolder = (ISPSCardViewHolder)vh;
            cardViewHolder.onPrimaryBtnClicked();
        }
    }

    @Subscribe
    public void onSwipePaymentCardOpenedEvent(ISPSCardViewHolder.ISPSCardOpenedEvent event) {
        // view type 3 is the swipe payment card
        if (3 == event.viewType &&
            !orientationCompletedRepoApi.hasCompletedOrientation("checkout_sort")) {
            // A separate "checkout_sort" orientation starts the first time such a card is opened,
            // and again on later opens until it is completed.
            bsPresenter.start(this, "checkout_sort", ISAnalyticsDataBuilder
                .forTracking("--only used for passing---")
                .with("batch_id", mBatchId).build());
        }
    }

    /**
     * Adapter and presenter reference each other. The adapter gets this activity as its view, the
     * presenter gets the adapter, and the adapter is then given the presenter. All of this must be
     * done before setAdapter so the first layout has data.
     */
    private void hookView(ISBatch batch) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCheckoutList.setLayoutManager(layoutManager);
        mCheckoutList.addItemDecoration(new ISDividerItemDecorator(this, R.drawable.divider_card, false, true));

        mAdapter = new ISPSAdapter.ISPSCheckoutAdapter(this);
        mAdapterPresenter =
            new ISPSCheckoutAdapterPresenter(batch, mFontApi, mAnalyticsApi, mBus, mNuxSharedPrefs, mAdapter);
        mAdapter.setAdapterPresenter(mAdapterPresenter);
        mCheckoutList.setAdapter(mAdapter);
        ((SimpleItemAnimator)mCheckoutList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void hookToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The back arrow is tinted white with a mutated copy of the drawable, the same as the menu
        // icons.
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);

        String title = getString(R.string.is_checkout_toolbarTitle);
        int statusBarColor = ContextCompat.getColor(this, R.color.is_toolbar_checkout);
        // One checkout color is used for the status bar, the collapsing layout background and its
        // content scrim, so the expanded and collapsed states match.
        ILV.setStatusBarColor(this, statusBarColor);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(title);
        collapsingToolbarLayout.setBackgroundColor(statusBarColor);
        collapsingToolbarLayout.setContentScrimColor(statusBarColor);

        // The title goes on both the collapsing layout and the toolbar, so it shows in either
        // state.
        mToolbar.setTitle(title);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_checkout);
        mToolbar.showOverflowMenu();
    }
}
