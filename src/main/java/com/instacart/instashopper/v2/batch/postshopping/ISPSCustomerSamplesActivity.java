/*
 * Shows the customer samples of one batch after shopping, lets the shopper mark each sample found
 * or not found, and then moves the batch to its next workflow state. onCreate loads the batch by
 * id and builds the state controller and the toolbar. It then either jumps straight on when the
 * workflow skips samples, or wires the list to an adapter and presenter. The adapter calls back
 * through the view interfaces to scan, mark samples, collapse the toolbar and advance, and a scan
 * result comes back through onActivityResult into markSampleFound.
 */
package com.instacart.instashopper.v2.batch.postshopping;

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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISPatchDeliverySamplingPromotionsServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSCustomerSamplesActivity extends ISBaseHelperActivity implements ISPSAdapter.ISPSAdapterView, ISPSAdapter.ISPSCustomerSamplesAdapter.ISPSCustomerSamplesAdapterView {

    @Bind(R.id.is_postshopping_list)
    RecyclerView mCustomerSamplesList;

    @Bind(R.id.is_toolbar)
    ISToolbar mToolbar;

    @Bind(R.id.is_collapsing_toolbarIcon)
    ImageView mToolbarIcon;

    @Bind(R.id.is_collapsing_appBar)
    AppBarLayout mAppBarLayout;

    @Inject
    ISFontApi mFontApi;

    @Inject
    ISOrderApi mOrderApi;

    @Inject
    ISTapeJobQueue mJobQueue;

    @Inject
    ISToolbarEnvController mToolbarEnvController;

    @Inject
    ISWorkflowStateMachine mWorkflowStateMachine;

    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;

    /**
     * Loaded once in onCreate from mBatchId and used by the controller, the presenter and scan
     * handling.
     */
    private ISBatch mBatch;
    private long mBatchId;
    /**
     * Set only by hookView, so it stays null when the samples screen is skipped.
     */
    private ISPSCustomerSamplesAdapterPresenter mAdapterPresenter;
    /**
     * Built in onCreate as an ISPSPreventDeliveringStateActivityController; all forward and
     * backward navigation goes through it.
     */
    private ISPSWorkflowStateActivityController mStateActivityController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_postshopping);
        // Binding has to happen here, before hookToolbar and hookView, which use the bound
        // toolbar, icon, app bar and list.
        ButterKnife.bind(this);

        // Both the launching intent and any saved state are passed in when reading batch_id.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);

        // The batch has to be loaded first because the controller is constructed around it.
        mStateActivityController = new ISPSPreventDeliveringStateActivityController(mBatch);

        // The toolbar is set up on both branches below, including the skip path.
        hookToolbar();

        // On the skip path the controller launches the next activity at once with 1L, without the
        // state update that moveToNextScreen runs first. hookView is not called, so the list never
        // gets an adapter.
        if (mWorkflowStateMachine.skipSamples(mBatch)) {
            Timber.tag(TAG).d("Skipping the customer samples screen");
            // directly call can move next screen
            mStateActivityController.launchTargetActivity(ISPSCustomerSamplesActivity.this, 1L, true, false);
        } else {
            hookView();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code SCAN is the only result handled here. Every other code goes to the
            // superclass.
            case ISActivityUtil.RequestCodes.SCAN:
                // Results other than RESULT_OK are ignored without any message.
                if (resultCode == RESULT_OK) {
                    // Missing ids default to 0L; if findOrderItem then returns null, the result is
                    // dropped silently.
                    long orderItemId = data.getLongExtra("order_item_id", 0L);
                    long deliveryId = data.getLongExtra("order_delivery_id", 0L);
                    ISOrderItem orderItem = mOrderApi.findOrderItem(mBatch.getId(), orderItemId);
                    if (orderItem != null) {
                        // A force_pick action bypasses the code comparison below and counts the
                        // sample as found.
                        boolean isForcePicked = "force_pick".equals(data.getAction());
                        // The upc extra is used when present; otherwise scan_result is compared to
                        // the item.
                        String scan = data.hasExtra("upc") ? data.getStringExtra("upc") : data.getStringExtra("scan_result");

                        if (isForcePicked || ISScanUtil.isEqualToItem(scan, orderItem.getItem())) {
                            markSampleFound(deliveryId, orderItem, /*wasFound*/true);
                        } else {
                            Toast.makeText(this, R.string.text_this_is_the_wrong_item, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the only effect here is the controller rolling the
        // batch state back. Errors go to ISErrorController with mUiDisposables, while the
        // subscription itself is kept in mDisposables.
        Disposable disposable = mStateActivityController.gotoPreviousBatchState(this, true, null)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
                // nothing to do
            }, throwable -> {
                new ISErrorController<>().handleError(this, throwable, mUiDisposables);
            });
        mDisposables.add(disposable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        Drawable infoIc = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // The info icon is always tinted white; the dashboard icon below is tinted only when the
        // dashboard is shown.
        infoIc.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoIc);

        MenuItem dashboardOption = menu.findItem(R.id.menu_dashboard);
        // A feature check decides visibility; when it is false the dashboard item stays in the
        // menu, hidden and untinted.
        boolean isDashboardAvailable = mFeatureApi.showDashboardOnPSScreens();
        dashboardOption.setVisible(isDashboardAvailable);

        if (isDashboardAvailable) {
            Drawable dashboardIc = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardIc.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardOption.setIcon(dashboardIc);
        }

        // Returning true makes Android display the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through the same state rollback as the back button.
                onBackPressed();
                break;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                break;
            case R.id.menu_dashboard:
                ISActivityUtil.showDashboard(this);
                // This screen is finished after the dashboard opens, so going back from the
                // dashboard does not return here.
                finish();
                break;
            default:
                // Unhandled items go to the superclass, and its answer is returned.
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public CompositeDisposable getDisposables() {
        // The adapter side gets mUiDisposables, not mDisposables, which holds the navigation
        // subscriptions.
        return mUiDisposables;
    }

    @Override
    public ISErrorView getErrorView() {
        // The activity itself serves as the error view.
        return this;
    }

    @Override
    public void collapseToolbar(int prevPosition, int newPosition) {
        // Both positions are ignored; the app bar always collapses, with animation.
        mAppBarLayout.setExpanded(false, true);
    }

    @Override
    public void moveToNextScreen() {
        // The state update runs on an io thread, and only after it completes is the next activity
        // launched on the main thread with 0L. A failed update skips the launch and goes to
        // ISLogThrowableAction.
        Disposable disposable = mStateActivityController.updateBatchState(1L, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mStateActivityController.launchTargetActivity(ISPSCustomerSamplesActivity.this, 0L, true, false);
                }, new ISLogThrowableAction(this, mUiDisposables));
        mDisposables.add(disposable);
    }

    @Override
    public void launchScanSampleActivity(long batchId, long deliveryId, ISOrderItem sample) {
        // Opens the scanner in found mode for this sample, passing mFeatureApi along.
        ISActivityUtil.scanUpc(this, "found", batchId, deliveryId, sample, null, mFeatureApi);
    }

    @Override
    public void markSampleFound(long deliveryId, ISOrderItem sample, boolean wasFound) {
        // The whole update runs on an io thread; completion does nothing, and errors go to
        // ISLogThrowableAction.
        Completable.fromAction(() -> {
            // For a sample with qty 2.0, wasFound true gives qtyPicked 2.0 and sampleNotFound
            // false, while wasFound false gives 0.0 and true.
            sample.setQtyPicked(wasFound ? sample.getQty() : 0.0);
            sample.setSampleNotFound(!wasFound);

            // The sample is changed first, so the patch job, stamped with the current time, and
            // the delivery update both receive the already-updated object.
            ISPatchDeliverySamplingPromotionsServerTapeJob.add(mJobQueue, sample, new Date());
            ISOrderDelivery delivery = mOrderApi.findDelivery(deliveryId);
            // A new presenter is built over the delivery for deliveryId each time a sample
            // changes.
            ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
            deliveryPresenter.updateSampleItem(sample);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            // nothing to do
                        },
                        new ISLogThrowableAction(this, mUiDisposables));
    }

    private void hookView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCustomerSamplesList.setLayoutManager(manager);
        mCustomerSamplesList.addItemDecoration(new ISDividerItemDecorator(this, R.drawable.divider_card, false, true));

        // Adapter and presenter refer to each other. The adapter is built with this activity as
        // its view, the presenter receives the adapter, and the adapter gets the presenter back
        // before it is attached to the list.
        ISPSAdapter.ISPSCustomerSamplesAdapter adapter = new ISPSAdapter.ISPSCustomerSamplesAdapter(this);
        mAdapterPresenter = new ISPSCustomerSamplesAdapterPresenter(mBatch, mFontApi, mAnalyticsApi, adapter);
        adapter.setAdapterPresenter(mAdapterPresenter);

        // After attaching, change animations are turned off so updated rows redraw in place
        // instead of cross-fading. The cast expects the list's item animator to be a
        // SimpleItemAnimator.
        mCustomerSamplesList.setAdapter(adapter);
        ((SimpleItemAnimator) mCustomerSamplesList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void hookToolbar() {
        // This must come before the getSupportActionBar calls below, which would otherwise return
        // null.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable backIc = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        backIc.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(backIc);

        // One color serves the status bar and the collapsing layout's background and content
        // scrim, so the expanded and collapsed states match.
        int color = ContextCompat.getColor(this, R.color.is_toolbar_customersamples);
        String title = getString(R.string.is_customerSamples_toolbarTitle);

        ILV.setStatusBarColor(this, color);

        CollapsingToolbarLayout collapseToolbar = ((CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout));
        collapseToolbar.setTitleEnabled(true);
        // The title is set on both the collapsing layout and the toolbar.
        collapseToolbar.setTitle(title);
        collapseToolbar.setBackgroundColor(color);
        collapseToolbar.setContentScrimColor(color);

        mToolbar.setTitle(title);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_customersamples);
    }
}
