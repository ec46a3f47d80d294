/*
 * Shows the post-shopping screen where a shopper finds the bags for each delivery in a batch.
 * onCreate loads the batch by id, then sets up the toolbar, card list and staging-area button, and
 * requests shoppers that are missing. onStart redraws the list, may start the "bag_pickup"
 * orientation, sets the main button from bag confirmation and starts one bag poll per delivery.
 * Poll and request subscriptions live in mDisposables, which onStop clears and onDestroy disposes.
 * Bus events redraw the list or choose a delivery. Moving forward or back goes through
 * ISPSWorkflowStateActivityController.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.ISPSAdapter;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder;
import com.instacart.instashopper.v2.batch.postshopping.ISPSWorkflowStateActivityController;
import com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSStagingAreaDialogFragment;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryMapClickEvent;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSFindBagsDeliveryChosenEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISFetchDeliveryShoppersResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.push.ISNotificationEvent;
import com.instacart.instashopper.v2.push.ISNotificationFactory;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSFindBagsActivity extends ISBaseHelperActivity implements View.OnClickListener, ISPSAdapter.ISPSAdapterView {

  /**
   * Seconds between bag polls. The first fetch fires with zero delay, so the ticks fall at 0 s, 30
   * s, 60 s and so on.
   */
  private static final long POLL_INTERVAL = 30L;

  private ISPSWorkflowStateActivityController mStateActivityController;

  private ISBatch mBatch;
  private ISPSFindBagsAdapter mAdapter;
  private long mBatchId;

  /**
   * Replaced in onCreate by the instance that ViewModelProviders scopes to this activity, so its
   * state outlives recreation.
   */
  private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

  /**
   * Filled by ISPSFindBagsActivity$$InjectAdapter. These fields must be set before onCreate, which
   * reads mOrderApi, mLazyColorFilterCache and others.
   */
  @Inject ISFeatureApi mFeatureApi;
  @Inject ISOrderApi mOrderApi;
  @Inject ISTapeJobQueue mJobQueue;
  @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
  @Inject ISToolbarEnvController mToolbarEnvController;
  @Inject ISWorkflowStateMachine mWorkflowStateMachine;
  @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
  @Inject ISAnalyticsApi mAnalyticsApi;
  @Inject ISTrueTime mTrueTime;

  /**
   * Null until ButterKnife.bind in onCreate, and set through ISPSFindBagsActivity$$ViewBinder.
   */
  @Bind(R.id.is_toolbar) ISToolbar mToolbar;
  @Bind(R.id.is_findBags_button) Button mButton;
  @Bind(R.id.is_findBags_recyclerview) RecyclerView mRecyclerView;
  @Bind(R.id.is_findBagsAppBar_button) Button mStagingAreaButton;
  @Bind(R.id.is_findBagsAppBar_buttonLayout) View mStagingAreaLayout;
  @Bind(R.id.is_collapsing_appBar) AppBarLayout mAppBarLayout;
  @Bind(R.id.is_collapsing_toolbarIcon) ImageView mToolbarIcon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.is_activity_findbags);
    // Must come before hookToolbar, setUpRecyclerView and setUpStagingArea, which all use bound
    // views.
    ButterKnife.bind(this);

    bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
    bsPresenter.onCreate(savedInstanceState);

    mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");

    // The batch is loaded before the controller, the adapter, the staging setup and the screen
    // tracking, because each of them reads mBatch.
    mBatch = mOrderApi.findBatch(mBatchId);
    mStateActivityController = new ISPSWorkflowStateActivityController(mBatch);
    hookToolbar();
    // Creates mAdapter. onStart and every bus handler call notifyDataSetChanged on it, so it has
    // to exist before any of them runs.
    setUpRecyclerView();
    mButton.setOnClickListener(this);
    setUpStagingArea();
    getTrackScreenData().with(mBatch);
    // Responses arrive through onFetchDeliveryShoppersResponse, which redraws the list on success.
    fetchShoppers();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    bsPresenter.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The cards are rebuilt from mBatch, whose contents may have changed while the screen was
    // stopped, for example after the bag-scan screen.
    mAdapter.notifyDataSetChanged();

    // The orientation starts on every start until it is recorded as completed. onCardOpenedEvent
    // repeats the same check.
    if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_pickup")) {
      bsPresenter.start(this, "bag_pickup", ISAnalyticsDataBuilder.forTracking("--only used for passing---")
          .with("batch_id", mBatchId)
          .build());
    }

    // Logs the cached mBatch next to a fresh findBatch lookup so the two can be compared.
    Timber.tag(TAG).d("onStart %s batch %s found batch %s deliveries %s", this, mBatch, mOrderApi.findBatch(mBatchId), mBatch.getDeliveriesForDelivering());
    // Recomputed on each start. The button stays disabled until every bag in the batch is
    // confirmed.
    setButtonEnabled();
    // Polls start in onStart and are cleared in onStop. That pairing keeps polling from running
    // while the screen is hidden and keeps repeated starts from stacking duplicate polls.
    pollIfNeeded();
  }

  @Override
  protected void onStop() {
    super.onStop();

    // clear() disposes the current subscriptions but leaves the composite usable for the next
    // onStart. dispose() in onDestroy disposes anything added later as soon as it is added.
    mDisposables.clear();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    mDisposables.dispose();
  }

  @Override
  public void onBackPressed() {
    // Back steps the batch to its previous workflow state instead of simply finishing. Success
    // needs no action here, and failures go to ISErrorController.
    Disposable disposable = mStateActivityController.gotoPreviousBatchState(this, true, null)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> { }, (throwable) -> new ISErrorController<>().handleError(this, throwable, mDisposables));

    mDisposables.add(disposable);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Lets the orientation presenter react to results of activities it started.
    bsPresenter.onActivityResult(requestCode);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_info, menu);

    mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

    Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
    infoIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
    menu.findItem(R.id.menu_info).setIcon(infoIcon);

    MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
    // The dashboard item is hidden unless this feature check returns true. Its icon is tinted only
    // when it is shown.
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
    // Handled items return true. Any other item is passed to the superclass.
    boolean retVal = true;
    switch (item.getItemId()) {
      case android.R.id.home: {
        onBackPressed();
        break;
      }

      case R.id.menu_info: {
        ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
        break;
      }

      case R.id.menu_dashboard: {
        ISActivityUtil.showDashboard(this);
        // Finishing removes this screen, so back from the dashboard does not return here.
        finish();
        break;
      }

      default: {
        retVal = super.onOptionsItemSelected(item);
      }
    }

    return retVal;
  }

  @Override
  public void onClick(View v) {
    // One listener serves two buttons: mButton, set in onCreate, and mStagingAreaButton, set in
    // setUpStagingArea.
    switch (v.getId()) {
      case R.id.is_findBags_button: {
        moveToNextScreen();
        break;
      }

      case R.id.is_findBagsAppBar_button: {
        // Shows the staging-area dialog for this batch, then records a "client.staging_location"
        // tracking event with the batch attached.
        ISPSStagingAreaDialogFragment.Companion.show(this, mBatch);

        ISAnalyticsDataBuilder analyticsDataBuilder = ISAnalyticsDataBuilder.forTracking("client.staging_location");
        mAnalyticsApi.track(analyticsDataBuilder.with(mBatch));

        break;
      }

      default: {}
    }
  }

  @Override
  public CompositeDisposable getDisposables() {
    return mDisposables;
  }

  @Override
  public ISErrorView getErrorView() {
    return null;
  }

  @Override
  public void collapseToolbar(int prevPosition, int newPosition) {

  }

  @Override
  public void moveToNextScreen() {
    // The state update runs on Schedulers.io() and its result is handled on the main thread, where
    // the target activity is launched. The subscription goes into mDisposables, so if onStop runs
    // before the update finishes, the launch never happens.
    Disposable disposable = mStateActivityController.updateBatchState(1L, true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((dummy) -> {
          mStateActivityController.launchTargetActivity(this, 0L, true, false);
        }, new ISLogThrowableAction(this, mDisposables));

    mDisposables.add(disposable);
  }

  @Subscribe
  public void onDeliveryMapClickEvent(ISPSDeliveryMapClickEvent event) {
    ISActivityUtil.openMap(this, event.delivery);
  }

  @Subscribe
  public void onDeliveryChosenEvent(ISPSFindBagsDeliveryChosenEvent event) {
    ISOrderDelivery delivery = event.delivery;

    // When scanning is required, the scan screen opens with request code 56, and its result passes
    // through onActivityResult. Otherwise the flow advances straight to the next state.
    if (event.shouldScan) {
      ISActivityUtil.startDeliveryScanBagsActivity(this, mBatchId, event.delivery, 56);
    } else {
      moveToNextScreen();
    }
  }

  @Subscribe
  public void onFetchDeliveryShoppersResponse(ISFetchDeliveryShoppersResponse response) {
    // Only successful responses redraw the list. A failed response leaves the list unchanged.
    if (response.isSuccess()) {
      mAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe
  public void onNotificationEvent(ISNotificationEvent<Long> event) {
    // Only the bag-refresh notification type is handled, and its value is a delivery id. An id
    // that findDelivery cannot match within mBatch returns null and is ignored.
    if (event.type == ISNotificationFactory.NotificationType.ORDER_DELIVERY_BAGS_REFRESH) {
      long deliveryId = event.value;
      ISOrderDelivery delivery = mOrderApi.findDelivery(mBatch, deliveryId);

      // Fetch the bags of this delivery right away instead of waiting for the next poll.
      if (delivery != null) {
        // Flowable.just(1L) emits a single tick, so the polling fetch function also serves a
        // one-off fetch. No subscribeOn is set, so the fetch call starts on the thread that posted
        // the event. Only the result is moved to the main thread.
        mDisposables.add(newBagUpdateDisposable(
            Flowable.just(1L)
                .flatMap(newFetchBagsFunc(delivery))
                .observeOn(AndroidSchedulers.mainThread())));
      }
    }
  }

  @Subscribe
  public void onCardOpenedEvent(ISPSCardViewHolder.ISPSCardOpenedEvent event) {
    // Only cards of view type 0 trigger the orientation, under the same completion check as
    // onStart.
    if (event.viewType == 0) {
      if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_pickup")) {
        bsPresenter.start(this, "bag_pickup", ISAnalyticsDataBuilder.forTracking("--only used for passing---")
            .with("batch_id", mBatchId)
            .build());
      }
    }
  }

  private void hookToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);

    // The back arrow is tinted white to match the icons in the options menu.
    Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
    homeDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
    getSupportActionBar().setHomeAsUpIndicator(homeDrawable);

    // One color is used for the status bar, the collapsing layout's background and its content
    // scrim, so the expanded and collapsed toolbar look the same.
    int toolbarColor = ContextCompat.getColor(ISPSFindBagsActivity.this, R.color.is_toolbar_findbags);
    String pageTitle = getString(R.string.is_find_bags);
    ILV.setStatusBarColor(this, toolbarColor);
    CollapsingToolbarLayout collapsingToolbarLayout =
        (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);

    collapsingToolbarLayout.setTitleEnabled(true);
    collapsingToolbarLayout.setTitle(pageTitle);
    collapsingToolbarLayout.setBackgroundColor(toolbarColor);
    collapsingToolbarLayout.setContentScrimColor(toolbarColor);

    mToolbar.setTitle(pageTitle);
    mToolbarIcon.setImageResource(R.drawable.is_toolbar_findbags);
  }

  private void setUpRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    int paddingDimen = getResources().getDimensionPixelSize(R.dimen.is_padding_std);
    // Every card gets standard padding on its left, top and right, and none at the bottom. The
    // decoration reads mAdapter, which is assigned later in this method; that works because
    // offsets are computed only at layout time.
    mRecyclerView.addItemDecoration(new ISMarginItemDecoration(paddingDimen, paddingDimen, paddingDimen, 0) {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);

        // add more bottom padding for last item so the button doesn't cover it
        if (adapterPosition == mAdapter.getItemCount() - 1) {
          // The last card's bottom offset is the button height plus standard padding. For example,
          // 56 px plus 16 px gives 72 px, which keeps the last card from being covered by the
          // button.
          outRect.bottom = getResources().getDimensionPixelSize(R.dimen.is_btn_transitional)
              + getResources().getDimensionPixelOffset(R.dimen.is_padding_std);
        }
      }
    });
    mAdapter = new ISPSFindBagsAdapter(mBatch);
    mRecyclerView.setAdapter(mAdapter);
  }

  private void pollIfNeeded() {
    // Starts one independent poll per delivery from the list returned at this start.
    for (ISOrderDelivery orderDelivery : mBatch.getDeliveriesForDelivering()) {
      mDisposables.add(newBagUpdateDisposable(pollServerForDeliveryBags(orderDelivery)));
    }
  }

  private Flowable<ISBags> pollServerForDeliveryBags(ISOrderDelivery delivery) {
    // The interval ticks on Schedulers.io(). flatMap lets a slow fetch overlap with the next tick
    // rather than delay it. Results are observed on the main thread because they touch the
    // adapter.
    return Flowable.interval(0, POLL_INTERVAL, TimeUnit.SECONDS, Schedulers.io())
        .flatMap(newFetchBagsFunc(delivery))
        .observeOn(AndroidSchedulers.mainThread());
  }

  // Requests the shoppers of deliveries that have no picker yet.
  private void fetchShoppers() {
    for (ISOrderDelivery orderDelivery : mBatch.getDeliveriesForDelivering()) {
      // Only deliveries with no picker yet trigger a request, so deliveries whose shopper is
      // already known cause no request.
      if (orderDelivery.getCbtOrPicker() == null) {
        getApiService().createFetchDeliveryShoppersRequest(orderDelivery).execute();
      }
    }
  }

  /**
   * The tick value is ignored. Every tick, whether from the interval or from just(1L), issues a
   * fresh fetchDeliveryBags request.
   */
  private Function<Long, Flowable<ISBags>> newFetchBagsFunc(ISOrderDelivery delivery) {
    return new Function<Long, Flowable<ISBags>>() {
      @Override public Flowable<ISBags> apply(Long tick) throws Exception {
        Timber.tag(TAG).d("polling for new changes");
        return mServerRequestApi.fetchDeliveryBags(delivery);
      }
    };
  }

  /**
   * Each emission redraws the whole list; the fetched bags are not read here. An error only logs a
   * warning, but it ends that stream, so polling for that delivery stops until the next onStart.
   */
  private Disposable newBagUpdateDisposable(Flowable<ISBags> flowable) {
    return flowable
        .subscribe(new Consumer<ISBags>() {
          @Override public void accept(ISBags bags) throws Exception {
            mAdapter.notifyDataSetChanged();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable e) throws Exception {
            Timber.tag(TAG).w(e, "Issue when polling for bags");
          }
        });
  }

  private void setButtonEnabled() {
    // Depends on batch data that onStart recomputes, so the result is current as of the last
    // start.
    mButton.setEnabled(mBatch.hasAllConfirmedBags());
  }

  private void setUpStagingArea() {
    // The staging container is visible only when the warehouse has a staging area.
    ILV.setVisibility(mStagingAreaLayout, mBatch.getWarehouseLocation().getStagingArea() != null);
    mStagingAreaButton.setOnClickListener(this);
    mStagingAreaButton.setText(R.string.is_locate_staging_area);
    mStagingAreaButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_white_24dp, 0, 0, 0);

    // With a staging area, the app bar is given the very-large toolbar height at full width to
    // make room for the staging button.
    if (mBatch.getWarehouseLocation().getStagingArea() != null) {
      mAppBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT
          , getResources().getDimensionPixelSize(R.dimen.is_toolbar_heightVeryLarge)));
    }
  }

}
