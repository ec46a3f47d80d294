/*
 * Base activity for screens tied to one batch, found by the id read from the intent or saved
 * state. Every layout set through setContentView is wrapped in a navigation drawer. Workflow
 * requests (fetch, transition forward, transition back) end in a shared set of response handlers.
 * Those handlers are reached through ISBatchSubscriber callbacks, registered on the event bus
 * between onStart and onStop, or through RxJava subscriptions kept in the disposable sets. In demo
 * mode, requests are only executed here and nothing subscribes to them. Most methods look the
 * batch up again through the order API by mBatchId instead of keeping a copy. Routing into picking
 * may preload store maps before the next screen starts.
 */
package com.instacart.instashopper.v2.batch;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.drawer.ISDrawerAdapter;
import com.instacart.instashopper.v2.batch.drawer.ISDrawerLayout;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISChatMessageSkeleton;
import com.instacart.instashopper.v2.model.ISDashboard;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry;
import com.instacart.instashopper.v2.model.ISMap;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISFetchBatchResponse;
import com.instacart.instashopper.v2.network.ISFetchBatchesResponse;
import com.instacart.instashopper.v2.network.ISTransitionBackResponse;
import com.instacart.instashopper.v2.network.ISTransitionForwardResponse;
import com.instacart.instashopper.v2.network.ISTransitionResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISTimerView;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base activity for screens working on a single batch; handles workflow transitions and the
 * navigation drawer.
 */
public abstract class ISBaseBatchActivity extends ISBaseActivity
  implements ISBatchSubscriber.BatchSubscriberListener, ISDrawerAdapter.DrawerLayoutListener {
  /**
   * The same key serves as the launching intent extra and the saved-state entry, so the id
   * survives recreation.
   */
  private static final String EXTRA_BATCH_ID = "batch_id";

  @Inject protected ISAnalyticsApi mAnalyticsApi;
  @Inject protected ISOrderApi mOrderApi;
  @Inject ISWorkflowStateMachine mWorkflowStateMachine;

  /**
   * Set in onCreate and replaced by onRouteBatch; batch lookups, requests and menu actions all use
   * the current value.
   */
  protected long mBatchId;
  protected ISDrawerLayout drawerLayout;
  protected ISDrawerAdapter drawerAdapter;
  private ActionBarDrawerToggle mDrawerToggle;

  protected ISTimerView mTimerView;
  /**
   * onCreate sets this to true. updateTimerView reads it when the timer view is hooked in, so a
   * subclass must change it before that point; when false the timer is hidden.
   */
  protected boolean mTimerEnabled;

  /**
   * Created when the map request is subscribed and stopped on a successful response, so the
   * tracked event carries the download time.
   */
  private ISAnalyticsDataBuilder.TimeInterval mMapDownloadTimeInterval;

  /**
   * Created in onCreate, registered on the event bus in onStart and unregistered in onStop, so its
   * callbacks arrive only while the activity is started.
   */
  private ISBatchSubscriber mBatchSubscriber;

  /**
   * Called from setContentView only after the content sits inside the drawer and the batch has
   * been found; subclasses bind their own controls here.
   */
  protected abstract void hookInControls();

  protected void hookInTimerView() {
    // This is null when the layout has no timer view; every later timer call checks for that.
    mTimerView = ButterKnife.findById(this, R.id.layoutTimer);
    updateTimerView();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, EXTRA_BATCH_ID);
    mBatchSubscriber = new ISBatchSubscriber(this);
    mTimerEnabled = true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case R.id.menu_info:
        ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
        handled = true;
        break;
      case R.id.menu_map:
        ISActivityUtil.openMap(this, mBatchId);
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  @Override
  public void setContentView(@LayoutRes int layoutResId) {
    setContentViewWithDrawer(layoutResId);
    // If the batch cannot be found, the user is sent to the dashboard and the subclass controls
    // and timer are never hooked in, so they stay null.
    if (!finishIfUnsafe()) {
      hookInControls();
      hookInTimerView();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (mTimerView != null) {
      // The timer is attached to the event bus and to the application-wide timer on each start,
      // and is stopped again in onStop.
      mTimerView.createTimer(getEventBus(), getInstaShopperApplication().getTimer());
    }

    getEventBus().register(mBatchSubscriber);
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (mTimerView != null) {
      mTimerView.stopTimer();
    }

    getEventBus().unregisterSilently(mBatchSubscriber);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The id is stored only while the batch still resolves; otherwise the recreated activity gets
    // only what the intent carries.
    if (getBatch() != null) {
      outState.putLong(EXTRA_BATCH_ID, mBatchId);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    // When a drawer is present, Back toggles the drawer instead of leaving. Screens built with
    // setContentViewBase have no drawer and get the normal Back action.
    if (drawerLayout != null) {
      drawerLayout.toggleDrawer();
    } else {
      onBackPressedBase();
    }
  }


  @Override
  protected int getHomeAsUpIndicatorResId() {
    return R.drawable.is_back_black;
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (mDrawerToggle != null) {
      // Sync the toggle state after onRestoreInstanceState has occurred.
      mDrawerToggle.syncState();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mDrawerToggle != null) {
      mDrawerToggle.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem infoItem = menu.findItem(R.id.menu_info);
    if (infoItem != null) {
      infoItem.setVisible(true);
    }
    // Always returning true keeps the menu shown, and the info item is made visible whenever the
    // layout has one.
    return true;
  }

  public ISDrawerLayout getDrawerLayout() {
    return drawerLayout;
  }

  public ActionBarDrawerToggle getDrawerToggle() {
    return mDrawerToggle;
  }

  protected void setContentViewWithDrawer(@LayoutRes int layoutResId) {
    // The drawer layout becomes the real content view. The subclass layout is inflated without a
    // parent and added to the drawer's content frame.
    super.setContentView(R.layout.is_activity_drawer);
    View content = getLayoutInflater().inflate(layoutResId, null);

    drawerLayout = ButterKnife.findById(this, R.id.is_drawer_drawerLayout);
    // Add the activity's views to the container.
    drawerLayout.contentFrame.addView(content);

    // Resolve views.
    ButterKnife.bind(this);

    DividerItemDecoration dividerItemDecoration =
      new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    drawerLayout.recyclerView.addItemDecoration(dividerItemDecoration);

    // The adapter receives the batch as it is now (possibly null) and an empty list of entries.
    drawerAdapter = new ISDrawerAdapter(getBatch(), new ArrayList<>());
    drawerAdapter.setListener(this);
    drawerLayout.recyclerView.setAdapter(drawerAdapter);

    mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
      R.string.drawer_open, R.string.drawer_close) {

      /** Called when a drawer has settled in a completely open state. */
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Rebuilding the options menu on every open and close lets it reflect the drawer's new
        // state.
        ActivityCompat.invalidateOptionsMenu(ISBaseBatchActivity.this);
        syncState();
      }

      /** Called when a drawer has settled in a completely closed state. */
      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        ActivityCompat.invalidateOptionsMenu(ISBaseBatchActivity.this);
        syncState();
      }
    };
    drawerLayout.addDrawerListener(mDrawerToggle);
  }

  /**
   * Expose the base class setContentView method.
   */
  protected void setContentViewBase(@LayoutRes int layoutResId) {
    // This skips the drawer and the controls hook. drawerLayout and mDrawerToggle stay null, and
    // every caller that uses them checks for null.
    super.setContentView(layoutResId);
  }

  /**
   * Empty hooks for subclasses, called from the fetch handlers on failure or success.
   */
  protected void onRefreshFailed() {
  }

  protected void onRefreshComplete() {
  }

  protected void onRefreshComplete(ISDashboard dashboard) {
  }

  /**
   * All forward overloads end in the four-argument version with shouldTakeBreak false. For
   * example, transitionForward(42) becomes transitionForward(42, -1, null, false).
   */
  protected void transitionForward(long warehouseLocationId, String whLocComment) {
    transitionForward(mBatchId, warehouseLocationId, whLocComment);
  }

  public void transitionForward(long batchId) {
    transitionForward(batchId, -1L, null);
  }

  /**
   * Lets subclasses look up the batch that belongs to this activity and may
   * be null. It's user responsibility to decide how to handle this case.
   */
  protected @Nullable ISBatch getBatch() {
    return mOrderApi.findBatch(mBatchId);
  }

  /**
   * Returns true only when the batch is missing, after opening the dashboard; otherwise it applies
   * demo mode to the batch and returns false.
   */
  protected boolean finishIfUnsafe() {
    boolean isFinishing = false;
    ISBatch batch = mOrderApi.findBatch(mBatchId);
    if (batch == null) {
      // Without a batch, send the user back to the dashboard.
      Timber.tag(TAG).d("finishIfUnsafe: batch id null!");
      ISActivityUtil.showDashboard(this);
      isFinishing = true;
    } else {
      ISBatchActivityController.setDemo(getInstaShopperApplication().getDemoModeApi(), batch);
    }
    return isFinishing;
  }

  protected void startBatchStateActivity(@Nullable ISBatch batch) {
    // There are three cases: no batch finishes the activity, a batch with no deliveries only warns
    // and stays put, and any other batch goes to the screen chosen by the workflow state machine.
    if (batch == null) {
      finish();
    } else if (ILT.isEmpty(batch.getOrderDeliveries())) {
      Toast.makeText(this, R.string.is_batch_inactive, Toast.LENGTH_SHORT).show();
      Timber.tag(TAG).wtf("Batch %s with no deliveries!", batch);
    } else {
      try {
        Intent nextIntent =
                mWorkflowStateMachine.getTargetIntent(this, batch, false, 0L);
        // Picking is routed through map preloading, which starts the intent itself once the maps
        // are handled.
        if (ISWorkflow.ISWorkflowState.picking == batch.getWorkflow().getState()) {
          startMapScreenForPicking(nextIntent, batch);
        } else {
          startActivity(nextIntent);
          // Subclasses can override shouldFinishOnTransition so that this screen stays in the back
          // stack.
          if (shouldFinishOnTransition()) {
            finish();
          }
        }
      } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException e) {
        new ISErrorController<>().handleError(this, e, mDisposables);
      }
    }
  }

  protected boolean shouldFinishOnTransition() {
    return true;
  }

  /**
   * routeForward is true only when called from onRouteBatch. The request's isRoute flag later
   * decides whether onFetchBatchResponse opens the next screen or treats the result as a refresh.
   * In demo mode, the progress dialog is hidden only by the response handler.
   */
  private void fetchBatch(long batchId, boolean routeForward, boolean showProgress) {
    if (showProgress) {
      showProgressDialog();
    }
    if (isDemoMode()) {
      ILNetworkRequest networkRequest =
        getApiService().createFetchBatchRequest(batchId, routeForward);
      networkRequest.execute();
    } else {
      Disposable d = getApiService().sendFetchBatchAndOrderItemsRequest(batchId, routeForward)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> hideProgressDialog())
        .subscribe(this::onFetchBatchResponse,
          throwable -> new ISErrorController<>().handleError(throwable, this));
      mDisposables.add(d);
    }
  }

  protected void fetchBatch(long batchId, boolean showProgress) {
    fetchBatch(batchId, false, showProgress);
  }

  protected void onBackPressedBase() {
    super.onBackPressed();
  }

  @Override
  public void onMenuItemSelected(ISDriverSubmenuEntry menuItem) {
    // The drawer is closed before routing the selected entry's URI.
    drawerLayout.closeDrawer();
    routeEvent(menuItem.toInstashopperUri());
  }

  @Override
  public void onMenuTransitionBack() {
    if (drawerLayout != null) {
      drawerLayout.closeDrawer();
    }
    // The dialog shown here is hidden in onTransitionBackResponse.
    showProgressDialog();
    ILNetworkRequest networkRequest =
      getApiService().createPostTransitionBackRequest(mBatchId);
    networkRequest.execute();
  }

  protected void onTransitionBack() {
  }

  @Override
  public void onTransitionForwardResponse(ISTransitionForwardResponse response) {
    hideProgressDialog();
    if (response.isSuccess()) {
      // In demo mode, the locally stored batch replaces the batch returned in the response.
      startBatchStateActivity(isDemoMode() ? getBatch() : response.getData());
      if (mTimerView != null) {
        mTimerView.startTimerIfNeeded();
      }
    } else {
      try {
        // Showing a dialog can throw BadTokenException once the window is no longer valid; the
        // exception is ignored so this handler does not crash.
        showVerifyTransitionErrorDialog(response);
      } catch (WindowManager.BadTokenException e) {
      }
    }
  }

  @Override
  public void onTransitionBackResponse(ISTransitionBackResponse response) {
    hideProgressDialog();
    if (response.isSuccess()) {
      // The subclass hook runs first. If the batch can no longer be found, nothing follows except
      // the hidden dialog.
      onTransitionBack();
      ISBatch batch = mOrderApi.findBatch(mBatchId);
      if (batch != null) {
        try {
          Intent nextIntent =
            mWorkflowStateMachine.getTargetIntent(
                    this, batch, false, 0L);
          startActivity(nextIntent);
          // Unlike the forward path, going back always finishes this screen, whatever
          // shouldFinishOnTransition returns.
          finish();
        } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException e) {
          new ISErrorController<>().handleError(this, e, mDisposables);
        }
      }
    } else {
      handleError(response);
    }
  }

  @Override
  public void onFetchBatchesResponse(ISFetchBatchesResponse response) {
    hideProgressDialog();
    if (response.isSuccess()) {
      onRefreshComplete(response.getData());
    } else {
      onRefreshFailed();
      handleError(response);
    }
  }

  @Override
  public void onFetchBatchResponse(ISFetchBatchResponse response) {
    hideProgressDialog();
    // Route fetches open the next screen, and a null batch counts as a failure; any other fetch is
    // a refresh that only calls the refresh hooks.
    if (response.getNetworkRequest().isRoute()) {
      ISBatch fetchedBatch = response.getData();
      if (!response.isSuccess() || fetchedBatch == null) {
        if (fetchedBatch == null) {
          Timber.tag(TAG).w(
            new NullPointerException(getClass().getSimpleName() + ": ISFetchBatchResponse, response.getData() is NULL"), "");
        }
        handleError(response);
      } else {
        // In demo mode the locally stored batch is used instead of the fetched one.
        if (isDemoMode()) {
          fetchedBatch = getBatch();
        }
        startBatchStateActivity(fetchedBatch);
      }
    } else {
      if (response.isSuccess()) {
        onRefreshComplete();
      } else {
        onRefreshFailed();
        handleError(response);
      }
    }
  }

  @Override
  public void onDriverUpdated(ISDriver driver) {
    if (drawerLayout != null) {
      // drawerAdapter is created alongside drawerLayout, so checking the layout also covers the
      // adapter.
      drawerAdapter.onDriverUpdated();
    }
  }

  @Override
  public void onRouteBatch(long batchId) {
    // Ignored once the activity is finishing. Otherwise this activity switches to the new batch id
    // and fetches with routing and the progress dialog on.
    if (!isFinishing()) {
      mBatchId = batchId;
      ISBatch batch = mOrderApi.findBatch(mBatchId);
      Timber.tag(TAG).d("getNextActivity workflow state pre "
        + (batch == null ? null : batch.getWorkflowState())
        + " batch " + batch
        + " delivs " + (batch != null ? batch.getOrderDeliveries() : null));
      fetchBatch(mBatchId, true, true);
    }
  }

  protected void showVerifyTransitionErrorDialog(ISTransitionResponse response) {
    // The server's error type becomes the title when it is present; otherwise a default title is
    // used.
    String title = ILT.isEmpty(response.getMeta().getErrorType()) ?
      getString(R.string.title_transition_error) :
      response.getMeta().getErrorType();
    String error = response.getErrorMessage();
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
      .setTitle(title)
      .setMessage(error)
      .setPositiveButton(getString(R.string.il__text_ok), null);
    // A button leading to messages is added only for responses that ISBatchActivityController
    // marks as unread-message errors.
    if (ISBatchActivityController.isUnreadMessageResponse(response)) {
      builder.setNegativeButton(getString(R.string.text_goto_messages),
          (dialogInterface, i) -> onReadUnReadMessages());
    }
    builder.show();
  }

  private void onReadUnReadMessages() {
    ISBatch batch = mOrderApi.findBatch(mBatchId);
    // Exactly one delivery opens that delivery's chat; no deliveries or several open customer info
    // instead.
    if (batch != null && batch.getOrderDeliveries().size()==1) {
      long delivId = batch.getOrderDeliveries().get(0).getId();
      ISChatIface chatIface = new ISChatMessageSkeleton(delivId);
      ISActivityUtil.startChatLogActivity(this, chatIface, mPushDbApi);
    } else {
      ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
    }
  }

  private void transitionForward(long batchId, long warehouseLocationId, String whLocComment) {
    transitionForward(batchId, warehouseLocationId, whLocComment, false);
  }

  protected void transitionForward(long batchId, long warehouseLocationId, String whLocComment, boolean shouldTakeBreak) {
    showProgressDialog();
    if (isDemoMode()) {
      ILNetworkRequest networkRequest = getApiService().createTransitionForwardRequest(batchId,
        warehouseLocationId, whLocComment, shouldTakeBreak);
      networkRequest.execute();
    } else {
      Disposable d = getApiService().sendTransitionForwardWithOrderItemsRequest(batchId,
        warehouseLocationId, whLocComment, shouldTakeBreak)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> hideProgressDialog())
        .subscribe(response -> onTransitionForwardResponse(response),
          throwable -> new ISErrorController<>().handleError(throwable, this));
      mDisposables.add(d);
    }
  }

  private void updateTimerView() {
    if (mTimerView != null) {
      if (mTimerEnabled) {
        // The batch is passed as found, which may be null, together with the driver id.
        mTimerView.setupViews(getBatch(), getDriver().getId());
      } else {
        ILV.setVisibility(mTimerView, false);
      }
    }
  }

  private void startMapScreenForPicking(Intent nextIntent, ISBatch batch) {
    showProgressDialog();
    // shouldFetchMaps runs on the io thread. The stream emits true only when maps were fetched and
    // the response succeeded. The next screen starts in every case, including on error; the map
    // screen opens only when true is emitted and the presenter wants the map.
    ISBatchPickActivityPresenter presenter = new ISBatchPickActivityPresenter(batch, mFeatureApi);
    final Disposable s =
        Flowable.fromCallable(() -> shouldFetchMaps(presenter, batch))
        .flatMap(shouldFetch -> {
          if (shouldFetch) {
            return fetchMaps(batch);
          } else {
            return Flowable.just(false);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> hideProgressDialog())
        .subscribe(mapsFetched -> {
          startActivity(nextIntent);
          if (shouldFinishOnTransition()) {
            finish();
          }
          if (mapsFetched && presenter.shouldShowMap()) {
            ISBatchMapActivity.start(this, batch, mAnalyticsApi, getDriver().getId());
          }
        }, throwable -> {
          Timber.tag(TAG).w(throwable, "could not fetch maps for batch %s", batch);
          startActivity(nextIntent);
          if (shouldFinishOnTransition()) {
            finish();
          }
        });
    mUiDisposables.add(s);
  }

  private boolean shouldFetchMaps(ISBatchPickActivityPresenter presenter, ISBatch batch) {
    // Maps are fetched only when the presenter wants them, demo mode is off and no map is stored
    // yet. For example, a batch whose map is already stored yields false, so Flowable.just(false)
    // is used and only the next screen starts.
    return presenter.shouldShowMap() && !isDemoMode() &&
            (batch != null && mOrderApi.findMap(batch.getId()) == null);
  }

  @NonNull
  private Flowable<Boolean> fetchMaps(ISBatch batch) {
    // Requests maps for mBatchId and reduces each response to its success flag. A failed response
    // skips preloading and tracking and emits false.
    return getApiService().fetchMaps(mBatchId)
        .doOnSubscribe( subscription -> mMapDownloadTimeInterval = new ISAnalyticsDataBuilder.TimeInterval())
        .doOnNext(response -> {
          if (response.isSuccess()) {
            LinkedList<String> mapImageUrls = new LinkedList<>();
            for (ISMap map : response.getData().getMaps()) {
              mapImageUrls.add(map.getImageUrl());
            }
            // Preloading every map image URL means the map screen can show the images without
            // waiting.
            getImageApi().preloadBitmaps(mapImageUrls);
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("client.map_downloaded")
                .with("driver_id", getDriver().getId())
                .with("platform", "android")
                .with("zone_id", batch.getZone().getId())
                .with("warehouse_id", batch.getWarehouse() == null ?
                  null : batch.getWarehouse().getId())
                .with("batch_id", mBatchId)
                .with(mMapDownloadTimeInterval.stop()));
          }
        }).map(response -> response.isSuccess());
  }
}
