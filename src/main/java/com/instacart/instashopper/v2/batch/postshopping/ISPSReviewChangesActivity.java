/*
 * Shows the post-shopping review-changes screen for one batch. onCreate reads the batch id, loads
 * the batch and wires a RecyclerView whose adapter and presenter call back into this activity
 * through the adapter-view interface. Those callbacks launch item search, item change and customer
 * calls, and the selected row is refreshed when a change comes back. Moving forward waits on the
 * queue-flush snackbar helper and the workflow state controller before starting the next screen,
 * and back navigation rolls the batch state back through the same controller. Rx subscriptions go
 * into the inherited mDisposables, and a bottom-sheet orientation view model starts when a review
 * card opens and that orientation is not yet completed.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.instacart.instashopper.v2.batch.ISCallController;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.item.ISOrderItemChangeActivity;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ISPSReviewChangesActivity extends ISBaseHelperActivity
    implements
    ISPSAdapter.ISPSReviewChangesAdapter.ISPSReviewChangesAdapterView {

    @Inject @ServerShopperWeb ISInstacartServer mShopperWebServer;
    @Inject @ServerShopperApi ISInstacartServer mShopperApiServer;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;
    /**
     * Building the cache is deferred until the first get, which happens in hookToolbar during
     * onCreate.
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    /**
     * These views stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that.
     */
    @Bind(R.id.is_collapsing_appBar) AppBarLayout mAppBarLayout;
    @Bind(R.id.is_collapsing_toolbarIcon) ImageView mToolbarIcon;
    @Bind(R.id.is_postshopping_list) RecyclerView mList;
    @Bind(R.id.is_snackbar_container) LinearLayout mSnackbar;
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;

    /**
     * The adapter, presenter and snackbar helper are only created in hookView, yet the menu,
     * back-press and adapter callbacks dereference them, so those callbacks rely on onCreate
     * having finished.
     */
    private ISPSAdapter.ISPSReviewChangesAdapter mAdapter;
    private ISPSReviewChangesAdapterPresenter mAdapterPresenter;
    private long mBatchId;
    private ISBatch mBatch;
    private ISPSQFlushSnackbarHelper mQFlushSnackbarHelper;
    private ISPSWorkflowStateActivityController mStateActivityController;
    /**
     * The initializer is replaced in onCreate by the ViewModelProviders instance, which survives
     * configuration changes; the initial object is only used if something reaches bsPresenter
     * before that.
     */
    private ISOrientationBSParentActivityVM bsPresenter
        = new ISOrientationBSParentActivityVM();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_postshopping);
        // Views must be bound before hookToolbar and hookView, which read mToolbar, mList,
        // mAppBarLayout, mSnackbar and mToolbarIcon.
        ButterKnife.bind(this);
        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);

        // The id is taken from the intent or the saved state under the key "batch_id";
        // ISActivityUtil decides which source wins.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);

        // Built from the same batch the list shows, so back and next state changes act on that
        // batch.
        mStateActivityController = new ISPSWorkflowStateActivityController(mBatch);

        hookToolbar();
        hookView(mBatch);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the orientation view model's state is saved here; onCreate reads the batch id again
        // on its own.
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // RELOAD is the request code used by showOrderItemChange. Only that result refreshes the
            // selected row, and only on RESULT_OK. Results for REFRESH (item search) go only to super
            // and the orientation presenter.
            case ISActivityUtil.RequestCodes.RELOAD:
                if (Activity.RESULT_OK == resultCode) {
                    mAdapter.notifyItemChanged(mAdapterPresenter.mSelectedPosition);
                }
                break;
        }

        // super and the presenter receive every result, RELOAD included, after any row refresh
        // above.
        super.onActivityResult(requestCode, resultCode, data);
        bsPresenter.onActivityResult(requestCode);
    }

    @Override public void onBackPressed() {
        // super.onBackPressed is never called, so leaving this screen depends entirely on the
        // completable returned by gotoPreviousBatchState; its errors go to ISErrorController along
        // with the shared disposables.
        Disposable d = mStateActivityController.gotoPreviousBatchState(this, true,
            mQFlushSnackbarHelper)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> { },
                throwable -> new ISErrorController<>().handleError(this, throwable,
                    mDisposables));
        // Kept in mDisposables so this subscription shares the lifetime of the others held there.
        mDisposables.add(d);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));
        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        // The dashboard item is hidden unless the feature check allows it, and its icon is only
        // loaded and tinted when the item is shown.
        boolean showDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showDashboard);
        if (showDashboard) {
            Drawable dashboardIcon = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardIcon);
        }

        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean state;
        switch (item.getItemId()) {
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                state = true;
                break;
            case R.id.menu_dashboard:
                ISActivityUtil.showDashboard(this);
                // Finishing after starting the dashboard removes this screen from the back stack.
                finish();
                state = true;
                break;
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed, so it also rolls the batch
                // state back.
                onBackPressed();
                state = true;
                break;
            default:
                state = super.onOptionsItemSelected(item);
                break;
        }
        return state;
    }

    @Override public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Nullable @Override public ISErrorView getErrorView() {
        // Returns null, so this screen gives callers of the interface no error view.
        return null;
    }

    @Override public void collapseToolbar(int prevPosition, int newPosition) {
        // Both positions are ignored; any call collapses the app bar with animation.
        mAppBarLayout.setExpanded(false, true);
    }

    @Override public void moveToNextScreen() {
        // Stops repeat taps: once markQFlushing has run, later calls return here for as long as
        // isQFlushing reports true.
        if (mQFlushSnackbarHelper.isQFlushing()) {
            return;
        }
        mQFlushSnackbarHelper.markQFlushing();
        // Fetches the available CBT drivers, updates the batch state with 1L and whether that list
        // is empty, waits on the helper's progress stream, then turns the list into the next
        // screen's intent; distinct plus filter let only the first true value through for each
        // list. Example: when CBT is not allowed for the batch type, cbts is empty,
        // updateBatchState gets true, getTargetIntent gets false and the extra holds an empty
        // ArrayList.
        Disposable d = availableCbts()
            .flatMap(cbts -> mStateActivityController.updateBatchState(1L, ILT.isEmpty(cbts))
                .flatMap(canMove -> mQFlushSnackbarHelper.progressMovingToNextScreen())
                .distinct()
                .filter(qFlushed -> qFlushed)
                .map(canMove -> cbts))
            .map(cbts -> {
                try {
                    Intent intent =
                        mWorkflowStateMachine.getTargetIntent(this, mBatch, ILT.isNotEmpty(cbts), 0L);
                    // The copy gives the extra a concrete ArrayList, since the list emitted by
                    // availableCbts is not of a fixed type.
                    intent.putExtra("list_of_cbts_available", new ArrayList<>(cbts));
                    return intent;
                } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException
                    throwable) {
                    // A checked exception cannot leave the map lambda, so Exceptions.propagate
                    // rethrows it unchecked, and it reaches the error handler passed to subscribe.
                    throw Exceptions.propagate(throwable);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(intent -> {
                // Runs on the main thread; the next screen starts and this one finishes so it is
                // not left behind it.
                startActivity(intent);
                finish();
            }, throwable -> new ISErrorController<>().handleError(throwable, this));
        mDisposables.add(d);
    }

    @Override public void addItemToOrder(ISOrderDelivery delivery) {
        // REFRESH is this launch's request code; onActivityResult here does not handle it.
        ISActivityUtil.startItemSearchActivityForResult(this, mBatchId, delivery.getId(),
            -1L, ISActivityUtil.RequestCodes.REFRESH);
    }

    @Override public void callCustomer(ISOrderDelivery delivery) {
        // The batch id is looked up through the delivery instead of using mBatchId.
        long batchId = mOrderApi.findBatchUsingDeliveryId(delivery.getId()).getId();
        ISCallController callController = new ISCallController(this, delivery, batchId);
        // On a response, the delivery is marked as called and an order_changes.call event is
        // tracked with the batch and the delivery.
        callController.setHandleResponse(() -> {
            delivery.setCalledCustomer(true);
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("order_changes.call")
                .with(mBatch)
                .with(delivery));
            return null;
        });
        callController.setOnResponse(o -> {
            // The response object is cast to Boolean and stored as the delivery's
            // verified-replacements flag.
            delivery.setVerifiedReplacements((Boolean) o);
            return null;
        });
        callController.setOnDialogDismiss(() -> {
            // Redraws the selected row so the changed delivery flags show once the dialog closes.
            mAdapter.notifyItemChanged(mAdapterPresenter.mSelectedPosition);
            return null;
        });
        // callCustomer is handed the same composite, and the disposable it returns is added to it
        // as well.
        mDisposables.add(callController.callCustomer(mDisposables));
    }

    @Override public void showOrderItemChange(ISOrderItem orderItem) {
        // Launches with RELOAD, so onActivityResult refreshes the selected row when the result is
        // RESULT_OK.
        ISActivityUtil.startActivityForResult(this, ISOrderItemChangeActivity.class,
            mBatch.getId(), orderItem.getId(),
            ISActivityUtil.RequestCodes.RELOAD);
    }

    @SuppressWarnings("unused") @Subscribe
    public void onCardOpenedEvent(ISPSCardViewHolder.ISPSCardOpenedEvent event) {
        // Only cards of view type 1 start the orientation; any other type, or an already completed
        // review_changes orientation, returns without action.
        if (1 != event.viewType) {
            return;
        }
        if (orientationCompletedRepoApi.hasCompletedOrientation("review_changes")) {
            return;
        }
        // The built analytics data carries batch_id into the orientation bottom sheet.
        bsPresenter.start(this, "review_changes",
            ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                .with("batch_id", Long.valueOf(mBatchId))
                .build());
    }

    private Flowable<List<ISDriver>> availableCbts() {
        // mServerRequestApi is inherited; when the batch type does not allow CBT, a single empty
        // list is emitted with no server request.
        return mWorkflowStateMachine.isCbtAllowedForBatchType(mBatch.getBatchType())
            ? mServerRequestApi.availableCbt(mBatch.getId(),
            mBatch.getBatchType().getFormattedName())
            : Flowable.just(Collections.emptyList());
    }

    private void hookToolbar() {
        setSupportActionBar(mToolbar);
        // Enabling home-as-up is what sends android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);

        // One color is used for the status bar, the collapsing background and its scrim, so the
        // bar looks the same expanded or collapsed.
        int color = ContextCompat.getColor(this, R.color.is_toolbar_reviewchanges);
        String toolbarTitle = getString(R.string.is_reviewChanges_toolbarTitle);

        ILV.setStatusBarColor(this, color);
        CollapsingToolbarLayout collapsingToolbar =
            (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbar.setTitleEnabled(true);
        collapsingToolbar.setTitle(toolbarTitle);
        collapsingToolbar.setBackgroundColor(color);
        collapsingToolbar.setContentScrimColor(color);
        mToolbar.setTitle(toolbarTitle);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_reviewchanges);
    }

    private void hookView(ISBatch batch) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(
            new ISDividerItemDecorator(this, R.drawable.divider_card, false, true));

        // The adapter and presenter refer to each other: the adapter takes this activity as its
        // view, the presenter takes the adapter, and then the adapter gets the presenter, all
        // before the list receives the adapter.
        mAdapter = new ISPSAdapter.ISPSReviewChangesAdapter(this);
        mAdapterPresenter = new ISPSReviewChangesAdapterPresenter(batch, mFontApi, mAnalyticsApi,
            mAdapter);
        mAdapter.setAdapterPresenter(mAdapterPresenter);

        mList.setAdapter(mAdapter);

        // Created last and hooked to the snackbar container; moveToNextScreen and onBackPressed
        // both depend on this helper.
        mQFlushSnackbarHelper = new ISPSQFlushSnackbarHelper(mSnackbar, mJobQueue, mBatch, this,
            mWorkflowStateMachine, mAnalyticsApi);
        mQFlushSnackbarHelper.hookSnackbar();
    }
}
