/*
 * Runs the post-shopping bag-check screen for one batch. It reads the batch id, loads the batch
 * and shows its cards in a RecyclerView driven by ISPSBagCheckAdapterPresenter. The adapter and
 * the bag-location sheets call back into this activity, which forwards bag picks and saves to the
 * presenter and opens bottom sheets and dialogs. It also moves the batch workflow forward or back
 * through ISPSBagCheckStateActivityController. Orientation walkthroughs for the screen and for two
 * card types start only while their key is not yet completed. Rx subscriptions go into the
 * inherited mDisposables.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSUnattendedDeliveryStageBagsDialogFragment;
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridAdapter;
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridBottomSheetDF;
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationSelectAdapter;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISScreenBrightnessApi;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ISPSBagCheckActivity extends ISBaseHelperActivity
        implements ISPSAdapter.ISPSAdapterView, ISPSAdapter.ISPSBagCheckAdapter.ISPSBagCheckAdapterView,
        ISBagCheckLocationGridAdapter.ISBagCheckLocationGridAdapterView,
        ISBagCheckLocationSelectAdapter.ISBagCheckLocationSelectAdapterView {
    /**
     * These fields are package-visible because ISPSBagCheckActivity$$InjectAdapter assigns them
     * directly.
     */
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    /**
     * Set by ButterKnife.bind in onCreate and package-visible so the view binder can write them;
     * they are null before bind and after unbind.
     */
    @Bind(R.id.is_postshopping_list) RecyclerView mBagCheckList;
    @Bind(R.id.is_collapsing_appBar) AppBarLayout mAppBarLayout;
    @Bind(R.id.is_collapsing_toolbarIcon) ImageView mToolbarIcon;
    @Bind(R.id.is_snackbar_container) LinearLayout mSnackbar;
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;

    private long mBatchId;
    private ISScreenBrightnessApi mScreenBrightnessApi;
    /**
     * onCreate replaces this initial instance with the ViewModelProviders-scoped one, so
     * walkthrough state survives configuration changes.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();
    private ISPSQFlushSnackbarHelper mQFlushSnackbarHelper;
    private ISBatch mBatch;
    private ISPSBagCheckAdapterPresenter mAdapterPresenter;
    private ISPSWorkflowStateActivityController mStateActivityController;

    @Override
    protected void onCreate(final Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_postshopping);
        // ButterKnife.bind must follow setContentView, because it looks up the bound ids in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(inState);

        mScreenBrightnessApi = new ISScreenBrightnessApi(getWindow());

        // The id is read from the intent and the saved state. mBatch and the state controller both
        // depend on it, so they are built after it.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), inState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);
        mStateActivityController = new ISPSBagCheckStateActivityController(mBatch);

        // hookView needs mBatch and mScreenBrightnessApi, which are set above. The snackbar helper
        // is created after both hooks.
        hookToolbar();
        hookView();
        // The helper is shared state: moveToNextScreen uses its flushing flag as a lock, and
        // onBackPressed passes it to the state controller.
        mQFlushSnackbarHelper = new ISPSQFlushSnackbarHelper(mSnackbar, mJobQueue, mBatch,
                this, mWorkflowStateMachine, mAnalyticsApi);
        mQFlushSnackbarHelper.hookSnackbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the orientation ViewModel save its own state into the same bundle.
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs on every start, so the bag-check walkthrough is offered each time the
        // screen comes to the foreground until the repo reports it completed.
        if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_check")) {
            bsPresenter.start(this, "bag_check",
                    ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                            .with("batch_id", mBatchId)
                            .build());
        }
    }

    @Override public void onBackPressed() {
        // Back goes through the workflow controller instead of super.onBackPressed, so leaving the
        // screen also requests the previous batch state. The success handler does nothing, and
        // errors go to ISErrorController.
        Disposable disposable = mStateActivityController.gotoPreviousBatchState(this, true,mQFlushSnackbarHelper)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> new ISErrorController<>().handleError(this, throwable, mDisposables));
        mDisposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));
        Drawable infoDrawable = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        infoDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoDrawable);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        // The dashboard item is hidden unless the feature flag is on, and its icon is tinted only
        // when the item is shown.
        boolean showsDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showsDashboard);

        if (showsDashboard) {
            Drawable dashboardDrawable = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardDrawable);
        }
        // Returning true makes Android display the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handled items return true; any other item falls through to the base activity.
        switch (item.getItemId()) {
            case R.id.menu_info: {
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                break;
            }
            case R.id.menu_dashboard: {
                ISActivityUtil.showDashboard(this);
                // finish closes this screen after the dashboard opens, so pressing back from the
                // dashboard does not return here.
                finish();
                break;
            }
            case android.R.id.home: {
                // The toolbar Up button takes the same path as system back, including the workflow
                // state change.
                onBackPressed();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public CompositeDisposable getDisposables() {
        // Callers that work through the adapter view interfaces add to the same container the
        // activity uses.
        return mDisposables;
    }

    @Override
    public ISErrorView getErrorView() {
        // The activity itself serves as the error view.
        return this;
    }

    /**
     * Collapse the toolbar for next screen
     */
    @Override
    public void collapseToolbar(int prevPosition, int newPosition) {
        // Both positions are ignored; the bar always collapses, with animation.
        mAppBarLayout.setExpanded(false, true);
    }

    @Override
    public void moveToNextScreen() {
        // lock the button pressed so it can't be spammed
        if (!mQFlushSnackbarHelper.isQFlushing()) {

            // The flag is set before subscribing, so a second tap during the async chain is
            // dropped by the check above.
            mQFlushSnackbarHelper.markQFlushing();
            // updateBatchState runs first, and each result is mapped to the helper's progress
            // stream. distinct drops repeated values and filter lets only true through. For
            // example, progress values false, false, true, true become false, true after distinct
            // and then a single true, so the target activity launches once. The work runs on an io
            // thread, and the launch happens on the main thread.
            Disposable qflushSub = mStateActivityController
                    .updateBatchState(1L, true)
                    .flatMap(ready -> mQFlushSnackbarHelper.progressMovingToNextScreen())
                    .distinct()
                    .filter(complete -> complete)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
                        mStateActivityController.launchTargetActivity(this, 0L, true, true);
                    }, throwable -> {
                        new ISErrorController<>().handleError(throwable, this);
                    });

            // Kept in mDisposables so it can be disposed together with the activity's other
            // subscriptions.
            mDisposables.add(qflushSub);
        }
    }

    @Override
    public void launchBagCheckLocationSelectBottomSheet(final Bundle args) {
        BottomSheetDialogFragment fragment = new ISBagCheckLocationGridBottomSheetDF();
        // The sheet receives the caller's bundle unchanged. fragment.getTag() is still null at
        // this point, so the sheet is shown without a tag.
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void showUnattendedBagCheckDialog(final Bundle args) {
        ISPSUnattendedDeliveryStageBagsDialogFragment.show(this, args);
    }

    @Override
    public void onBagClicked(final ISBagLocation.BagLocationType locationType, final String label) {
        // mAdapterPresenter is created in hookView, so this callback and onBagsSaved rely on
        // onCreate having completed.
        mAdapterPresenter.addSelectedBag(locationType, label);
    }

    @Override
    public void onBagsSaved(final ISBagLocation.BagLocationType locationType,
                            final List<ISBagCheckLocationGridAdapter.LabelCount> labelCounts) {
        mAdapterPresenter.saveBags(locationType, labelCounts);
    }

    @Subscribe
    public void onCardOpenedEvent(ISPSCardViewHolder.ISPSCardOpenedEvent event) {
        // This is an Otto @Subscribe handler. View type 2 starts the "bag_check_print" walkthrough
        // and view type 3 starts "bag_check_stage", each only while its key is not completed;
        // other view types do nothing.
        if (2 == event.viewType) {
            if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_check_print")) {
                bsPresenter.start(this, "bag_check_print",
                        ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                                .with("batch_id", mBatchId)
                                .build());
            }
        }
        if (3 == event.viewType) {
            if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_check_stage")) {
                bsPresenter.start(this, "bag_check_stage",
                        ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                                .with("batch_id", mBatchId)
                                .build());
            }
        }
    }

    private void hookView() {
        // setup layout manager
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // A vertical list, with a card divider drawn between items.
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mBagCheckList.setLayoutManager(llm);
        mBagCheckList.addItemDecoration(new ISDividerItemDecorator(this, R.drawable.divider_card, false, true));
        // setup adapter
        ISPSAdapter.ISPSBagCheckAdapter adapter = new ISPSAdapter.ISPSBagCheckAdapter(this);
        // The adapter and the presenter refer to each other: the presenter is built with the
        // adapter, then set on it before the adapter is attached to the list.
        mAdapterPresenter = new ISPSBagCheckAdapterPresenter(
                mBatch,
                mFontApi,
                mAnalyticsApi,
                mOrderApi,
                mScreenBrightnessApi,
                mFeatureApi,
                adapter);
        adapter.setAdapterPresenter(mAdapterPresenter);
        mBagCheckList.setAdapter(adapter);
        ((SimpleItemAnimator) mBagCheckList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void hookToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar returns this toolbar
        // only after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable home = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        home.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(home);

        // line up primary colors
        int color = ContextCompat.getColor(this, R.color.is_toolbar_bagscheck);
        // One color fills the status bar, the collapsing layout background and its scrim, so the
        // bar looks the same expanded and collapsed.
        String title = getString(R.string.is_bagsCheck_toolbarTitle);
        ILV.setStatusBarColor(this, color);
        CollapsingToolbarLayout collapsingToolbarLayout =
                (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(title);
        collapsingToolbarLayout.setBackgroundColor(color);
        collapsingToolbarLayout.setContentScrimColor(color);
        // The title is set on both the collapsing layout and the toolbar.
        mToolbar.setTitle(title);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_bagscheck);
    }

}
