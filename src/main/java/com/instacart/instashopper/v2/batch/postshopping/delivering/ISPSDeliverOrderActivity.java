/*
 * Drives the screen where a shopper completes one delivery or pickup of a batch. onCreate loads
 * the batch and delivery named by the intent, then sets up the toolbar, item list and queue-flush
 * snackbar. onStart reloads both and refreshes the age-check button and the swipe button. A
 * completed swipe reaches onDismiss, which may first ask for confirmation and then marks the
 * delivery delivered, saving it locally and queueing a server job. If another delivery is still
 * open the screen finishes; otherwise moveToNextScreen marks the batch completed and waits for the
 * queue flush before opening the next workflow screen. Subscriptions go into the inherited
 * mDisposables, which is cleared on pause and disposed on destroy.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.ISPSAdapter;
import com.instacart.instashopper.v2.batch.postshopping.ISPSQFlushSnackbarHelper;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryMapClickEvent;
import com.instacart.instashopper.v2.delivery.ISAlcoholAgeCheckActivity;
import com.instacart.instashopper.v2.job.ISPostDeliveryAlcoholIdentificationsServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISRxDialog;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISSwipeButton;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSDeliverOrderActivity extends ISBaseHelperActivity implements SwipeDismissBehavior.OnDismissListener, View.OnClickListener,
        ISPSAdapter.ISPSAdapterView {

    private static final String STATE_ADAPTER_POSITION = "adapter_position";

    @Inject
    ISOrderApi mOrderApi;
    @Inject
    ISTapeJobQueue mJobQueue;
    @Inject
    ISToolbarEnvController mToolbarEnvController;
    @Inject
    ISWorkflowStateMachine mWorkflowStateMachine;
    /**
     * Wrapped in Lazy so the color filter cache is built only when the menu or toolbar first asks
     * for it.
     */
    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject
    ISAnalyticsApi mAnalyticsApi;
    @Inject
    ISTrueTime mTrueTime;
    @Inject
    ISLocationApi locationApi;
    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    /**
     * Set by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.is_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.is_deliverOrder_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.is_deliverOrder_completeButton)
    ISSwipeButton mCompleteSwipeButton;
    @Bind(R.id.is_deliverOrder_alcoholButton)
    Button mAlcoholButton;

    @Bind(R.id.is_snackbar_container)
    LinearLayout mSnackbar;

    /**
     * Created in onCreate only when a delivery was found; onStart reaches its uses only on the
     * same condition.
     */
    private ISPSQFlushSnackbarHelper mQFlushSnackbarHelper;

    /**
     * -1 when the intent has no batch_id extra.
     */
    private long mBatchId;
    private ISBatch mBatch;
    private ISOrderDelivery mDelivery;

    private ISAnalyticsDataBuilder.TimeInterval mTimeInterval;
    /**
     * Replaced in onCreate by the ViewModel instance, which survives configuration changes; this
     * initial object is discarded.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_order);
        ButterKnife.bind(this);

        // ViewModelProviders returns the same instance for this activity across recreation, so
        // orientation state carries over.
        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);

        mBatchId = getIntent().getLongExtra("batch_id", -1L);
        mBatch = mOrderApi.findBatch(mBatchId);
        // Resolved from the same intent; null when no matching delivery is stored.
        mDelivery = mOrderApi.findDelivery(getIntent());

        // Closed by mTimeInterval.stop() in onDismiss, so the swipe analytics carry the span
        // between these two points.
        mTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();

        // Without a delivery no views are hooked; onStart then sends the shopper to the dashboard.
        if (mDelivery != null) {
            hookToolbar();
            hookView();

            mQFlushSnackbarHelper = new ISPSQFlushSnackbarHelper(mSnackbar, mJobQueue, mBatch, this, mWorkflowStateMachine, mAnalyticsApi);
            mQFlushSnackbarHelper.hookSnackbar();

            getTrackScreenData()
                    .with(mBatch)
                    .with(mDelivery);
        }

        Timber.tag(TAG).d("onCreate delivery " + mDelivery);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads both on every start so refreshButtons sees the current stored state, for example
        // after returning from the age check opened by showAgeCheck.
        mBatch = mOrderApi.findBatch(mBatchId);
        // Looks up by id rather than by intent; once null, the delivery stays null.
        mDelivery = mDelivery == null ? null : mOrderApi.findDelivery(mDelivery.getId());
        if (mDelivery == null) {
            ISActivityUtil.showDashboard(this);
        } else {
            refreshButtons();

            Timber.tag(TAG).d("onStart flushing? %b on %s", mQFlushSnackbarHelper.isQFlushing(), this);

            // The delivery_door orientation starts only when it has not been completed and the
            // shopper's current location is inside the delivery radius of the address.
            if (!orientationCompletedRepoApi.hasCompletedOrientation("delivery_door") &&
                    new ISOrderDeliveryAddressPresenter(mDelivery.getAddress()).isInDeliveryRadius(locationApi.getCurrentLocation())) {
                bsPresenter.start(this, "delivery_door",
                        ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                                .with("batch_id", mBatchId).build());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; result code and data are not used by the orientation
        // ViewModel.
        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear disposes current subscriptions but leaves the composite usable after resume;
        // dispose in onDestroy also disposes anything added later.
        mDisposables.clear();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation after each finish, including those from updateDeliveringState
        // and launchTargetActivity.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // Tints the info icon with the cached green filter, the same one the toolbar close icon
        // uses.
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the two handled cases return true; only the default branch defers to the
        // parent.
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId, mDelivery.getId());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onClick(View view) {
        // Only the alcohol button registers this listener, in hookView.
        switch (view.getId()) {
            case R.id.is_deliverOrder_alcoholButton:
                showAgeCheck();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the queue flush runs, so the shopper cannot leave once batch
        // completion has started.
        if (!mQFlushSnackbarHelper.isQFlushing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss(View view) {
        // Reached only when the swipe listener is set, which refreshButtons does only when all
        // alcohol data is present.
        Timber.tag(TAG).i("onDismiss current distance %s", getCurrentDistance());
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.delivering.delivery_completed.swiped")
                .with(mBatch)
                .with(mDelivery)
                .with(mTimeInterval.stop()));

        try {
            // A pickup batch, or a delivery outside the radius, shows the confirmation dialog
            // first; a delivery inside the radius is marked delivered at once.
            if (needsDeliveredPrompt()) {
                // The emitted value is ignored because doOnNext in showDeliveredPrompt does the
                // work; errors go to the error controller.
                mDisposables.add(showDeliveredPrompt()
                        .subscribe(dummy -> {
                        }, throwable -> {
                            new ISErrorController<>().handleError(this, throwable, mDisposables);
                        }));
            } else {
                updateDeliveringState();
            }
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "onDismiss exception");
            new ISErrorController<>().handleError(this, t, mDisposables);
            mCompleteSwipeButton.reset();
        }
    }

    @Override
    public void onDragStateChanged(int state) {

    }

    //********* ISPSAdapterView
    @Override
    public CompositeDisposable getDisposables() {
        // Shares the activity's composite, so subscriptions made through the adapter view also end
        // on pause and destroy.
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
        Timber.tag(TAG).i("moveToNextScreen");
        // The flushing flag guards batch completion so it runs at most once, even if this is
        // called twice.
        if (mQFlushSnackbarHelper.isQFlushing()) {
            Timber.tag(TAG).i("moveToNextScreen abort, flushing");
        } else {
            // The flag is set before subscribing, so a second call arriving before the chain
            // finishes aborts.
            mQFlushSnackbarHelper.markQFlushing();
            Timber.tag(TAG).d("setQFlushing for %s", this);
            mDisposables.add(newCompleteBatchDisposable());
        }
    }

    @Override
    protected String getNameForAnalytics() {
        return "batch.delivering.delivering_to_customer.view_disappear";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder analyticsDataBuilder) {
        analyticsDataBuilder.with(mBatch)
                .with(mDelivery);
    }


    //********* Otto Events
    @Subscribe
    public void onFatalApiErrorResponseEventReceived(ISTapeJobProcessorService.FatalApiErrorResponseEvent fatal) {
        // A fatal API error from the job processor drops all active subscriptions, stopping any
        // pending state updates and navigation.
        mDisposables.clear();
    }

    @Subscribe
    public void onDeliveryMapClickEvent(ISPSDeliveryMapClickEvent mapClickEvent) {
        // Opens the map for the delivery carried by the event, not necessarily mDelivery.
        ISActivityUtil.openMap(this, mapClickEvent.delivery);
    }

    @Subscribe
    public void onViewItemsEvent(ISPSDeliverOrderItemsView.ViewItemsEvent event) {
        ISActivityUtil.showCustomerViewItemsActivity(this, mBatchId, mDelivery.getId());
    }


    /**
     * Writes the delivered state on the io thread, then checks the batch's deliveries on the main
     * thread.
     */
    private void updateDeliveringState() {
        mDisposables.add(Flowable
                .fromCallable(() -> {
                    // An already completed delivery is not rewritten, so a repeated swipe queues
                    // no second workflow update.
                    if (!mDelivery.isCompleted()) {
                        updateDeliveringState(ISWorkflow.ISWorkflowState.delivered);
                    }
                    return 1;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dummy -> {
                    // finish if another delivery of the batch is still incomplete, otherwise complete the batch
                    for (ISOrderDelivery delivery : mBatch.getOrderDeliveries()) {
                        if (!delivery.isCompleted()) {
                            if (!mDelivery.equals(delivery)) {
                                Timber.tag(TAG).i("onDismiss finishing, have incomplete delivery " + delivery);
                                finish();
                                return;
                            } else {
                                Timber.tag(TAG).w("onDismiss thinks current delivery %s is not complete, found %s!!!", mDelivery, delivery);
                            }
                        }
                    }

                    moveToNextScreen();
                }, new ISLogThrowableAction(this, mDisposables)));
    }

    /**
     * Distance from the delivery address to the shopper's current location, as computed by the
     * address presenter.
     */
    private float getCurrentDistance() {
       return new ISOrderDeliveryAddressPresenter(mDelivery.getAddress()).getDistanceTo(locationApi.getCurrentLocation());
    }

    private Flowable<Boolean> showDeliveredPrompt() {
        // Tracking runs when this method is called, before anyone subscribes to the returned
        // dialog.
        Location currentLocation = locationApi.getCurrentLocation();
        // Falls back to a blank Location so the latitude and longitude calls below have an object;
        // its coordinates read as 0.
        if (currentLocation == null) {
            currentLocation = new Location("");
        }

        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.delivering.delivery_completed.confirmed")
                .with("delivered_location.address_lat", mDelivery.getAddress().getLat())
                .with("delivered_location.address_lon", mDelivery.getAddress().getLon())
                .with("delivered_location.shopper_lat", currentLocation.getLatitude())
                .with("delivered_location.shopper_lon", currentLocation.getLongitude())
                .with("delivered_location.shopper_distance", getCurrentDistance()));

        return ISRxDialog.createRxDialog(this, R.string.is_toolbar_confirmTransition, getDeliveredPromptText(), R.string.title_delivered, R.string.il__text_cancel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(delivered -> {
                    if (delivered) {
                        updateDeliveringState();
                    } else {
                        // cancel case
                        mCompleteSwipeButton.reset();
                    }
                });
    }


    private String getDeliveredPromptText() {
        // A pickup prompt names the customer's first name; a delivery prompt names the street
        // address.
        return mBatch.isPickup() ? getString(R.string.is_deliveredPrompt_pickup, mDelivery.getUser().getFirstName()) :
                getString(R.string.is_deliverOrder_deliveredPrompt, mDelivery.getAddress().getStreetAddress());
    }

    // pickups and deliveries outside the delivery radius ask for confirmation first
    private boolean needsDeliveredPrompt() {
       return mBatch.isPickup() ||
                !new ISOrderDeliveryAddressPresenter(mDelivery.getAddress()).isInDeliveryRadius(locationApi.getCurrentLocation());
    }

    private Disposable newCompleteBatchDisposable() {
        // Example: if the flush stream emits false, false, true, true, distinct leaves false, true
        // and the filter keeps only true, so the next screen is launched once.
        return updateBatchState(ISWorkflow.ISWorkflowState.completed)
                .flatMap(o -> mQFlushSnackbarHelper.progressMovingToNextScreen())
                .distinct()
                .filter(qFlushed -> qFlushed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qFlushed -> launchTargetActivity(0L), new ISLogThrowableAction(this, mDisposables));
    }

    private void launchTargetActivity(long targetStep) {
        try {
            // Step 0 asks the state machine for the target screen; an illegal back state is
            // reported, and the activity stays open.
            Intent intent = mWorkflowStateMachine.getTargetIntent(this, mBatch, false, targetStep);
            startActivity(intent);
            finish();
        } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException throwable) {
            new ISErrorController<>().handleError(this, throwable, mDisposables);
        }
    }

    private void updateDeliveringState(ISWorkflow.ISWorkflowState targetWorkflowState) {
        // A new workflow is created with the shared true-time source, so its state change is
        // stamped from that clock.
        ISWorkflow targetWorkflow = new ISWorkflow(mTrueTime);
        Timber.tag(TAG).d("updateDeliveringState delivery %s set state %s", mDelivery, targetWorkflowState);
        targetWorkflow.setState(targetWorkflowState);

        // Alcoholic deliveries also queue the identification upload, ahead of the workflow update
        // job.
        if (mDelivery.isAlcoholic()) {
            Timber.tag(TAG).d("updateDeliveringState signature path " + mDelivery.getDeliverySignatureFilePath());
            ISPostDeliveryAlcoholIdentificationsServerTapeJob.add(this, mJobQueue, mDelivery);
        }
        mDelivery.setWorkflow(targetWorkflow);
        // The delivery is saved locally before the server update job is queued.
        mOrderApi.update(mDelivery);
        ISWorkflowUpdateServerTapeJob.add(mJobQueue, mDelivery);
    }

    private Flowable<Boolean> updateBatchState(ISWorkflow.ISWorkflowState targetWorkflowState) {
        // fromCallable defers the batch write until subscription, which happens on the io thread
        // in newCompleteBatchDisposable.
        return Flowable.fromCallable(() -> {
            ISWorkflow targetWorkflow = new ISWorkflow(mTrueTime);
            targetWorkflow.setState(targetWorkflowState);
            Timber.tag(TAG).d("updateBatchState batch %s set state %s", mBatch, targetWorkflowState);
            mBatch.setWorkflow(targetWorkflow);
            mOrderApi.update(mBatch);
            ISWorkflowUpdateServerTapeJob.add(mJobQueue, mBatch);
            return true;
        });
    }

    private void hookToolbar() {
        // The title says pickup or delivering, followed by the customer's first name.
        mToolbar.setTitle(getString(mBatch.isPickup() ? R.string.is_pickup_for : R.string.is_delivering_to, mDelivery.getUser().getFirstName()));
        mToolbar.setSubtitleTextColor(Color.BLACK);

        setSupportActionBar(mToolbar);
        // The home button shows a green close icon; onOptionsItemSelected routes it to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.ic_close_black_24dp);
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);
    }

    private void hookView() {
        mAlcoholButton.setOnClickListener(this);
        // The swipe text follows getButtonResId, so it differs between pickup and delivery
        // batches.
        mCompleteSwipeButton.setButtonText(getButtonResId(), R.string.text_delivered_to_customer);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ISPSDeliverOrderAdapter adapter = new ISPSDeliverOrderAdapter(mBatch, mDelivery);
        // The divider decorator is given the adapter so it can place dividers using the adapter's
        // items.
        RecyclerView.ItemDecoration decorator = new ISDividerWithMarginDecorator(this, adapter);

        mRecyclerView.addItemDecoration(decorator);
        mRecyclerView.setAdapter(adapter);

        mCompleteSwipeButton.setColors(R.drawable.is_red_complete_selector, R.color.is_red_complete_reveal);
    }

    private void showAgeCheck() {
        // Passes the batch and delivery ids; whatever the age check saves shows up on the onStart
        // reload when this screen returns.
        startActivity(new Intent(this, ISAlcoholAgeCheckActivity.class)
                        .putExtra("batch_id", mBatchId)
                        .putExtra("order_delivery_id", mDelivery.getId())
        );
        ISActivityUtil.setAnimBottomAndNothing(this);
    }

    private void refreshButtons() {
        // Stays true for non-alcoholic deliveries; false only when an alcoholic delivery is
        // missing alcohol data.
        boolean hasAlcoholData = true;
        if (mDelivery.isAlcoholic()) {
            if (!new ISOrderDeliveryPresenter(mDelivery).hasAllAlcoholDataAtDelivery()) {
                hasAlcoholData = false;
            }
        }


        if (mDelivery.isAlcoholic()) {
            Timber.tag(TAG).d("refreshButtons delivery %s, name %s, dob %s, exp date %s, sig file %s",
                    mDelivery,
                    mDelivery.getDeliveryRecipientName(),
                    mDelivery.getDeliveryBirthDate(),
                    mDelivery.getDeliveryExpirationDate(),
                    mDelivery.getDeliverySignatureFilePath());
        }

        mAlcoholButton.setText(hasAlcoholData ? R.string.text_agecheck_complete_button : R.string.text_agecheck_button);

        boolean alcoholButtonVisible = true;
        // Example: an alcoholic pickup with missing data shows the button; a non-alcoholic
        // delivery, or one with complete data, hides it.
        if (!mDelivery.isAlcoholic() || (!mDelivery.isDelivering() && !mBatch.isPickup()) || hasAlcoholData) {
            alcoholButtonVisible = false;
        }
        ILV.setVisibility(mAlcoholButton, alcoholButtonVisible);

        // the complete button only works once all alcohol data is present
        mCompleteSwipeButton.getButton().setEnabled(hasAlcoholData);
        // A null listener means a finished swipe never reaches onDismiss.
        mCompleteSwipeButton.setSwipeListener(hasAlcoholData ? ISPSDeliverOrderActivity.this : null);

        // Deliveries needing alcohol identification swap in the signature swipe text.
        if (mDelivery.isNeedsAlcoholIdentification() && mDelivery.isNeedsAlcoholIdentification()) {
            mCompleteSwipeButton.setTopBottomText(getButtonResId(), R.string.is_deliverOrder_swipeTextSignature);
        }
    }

    private int getButtonResId() {
        // Pickup batches use the pickup swipe text; all others use the delivery text.
        return mBatch.isPickup() ? R.string.is_deliverOrder_pickupSwipeText : R.string.is_deliverOrder_swipeText;
    }
}
