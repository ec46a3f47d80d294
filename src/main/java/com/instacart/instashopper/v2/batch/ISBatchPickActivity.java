/*
 * Drives the batch picking screen: it sorts the batch's order items into three tabs (to-do,
 * pending, done), shows each tab as a RecyclerView page in a ViewPager, and decides when the
 * shopper may move the batch forward. The map mAllOrderItems holds one list per tab. reloadItems
 * refills those lists from getBatch, and refreshData pushes them into the pager adapter and the
 * tab titles. Fetch responses, Otto events and activity results all lead into reloadItems or
 * refreshData, and setGoToReviewButton then recomputes the next-step button. Pressing that button
 * runs a validator whose loading, content and error states drive a progress dialog, the forward
 * transition or a blocking dialog.
 */
package com.instacart.instashopper.v2.batch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplicationSubscriber;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemDoneAdapter;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemTodoAdapter;
import com.instacart.instashopper.v2.batch.adapter.ISPendingChangesAdapter;
import com.instacart.instashopper.v2.batch.event.ISAddItemRequestedEvent;
import com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSUnattendedDeliveryGrabBagsDialogFragment;
import com.instacart.instashopper.v2.communication.ISCommunicationDbApi;
import com.instacart.instashopper.v2.communication.ISCommunicationPresenter;
import com.instacart.instashopper.v2.dashboard.view.ISNotificationIconView;
import com.instacart.instashopper.v2.data.ISLce;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.data.Nux;
import com.instacart.instashopper.v2.fragments.ISStandardDialogFragment;
import com.instacart.instashopper.v2.fragments.ISStandardDialogFragmentKt;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.item.ISOrderItemChangeActivity;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISChatMessageSkeleton;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.network.ISFetchBatchResponse;
import com.instacart.instashopper.v2.network.ISFetchOrderItemResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISPutOrderItemChangeResponse;
import com.instacart.instashopper.v2.network.ISTransitionResponse;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISBatchToolbar;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISSnackBastard;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ISBatchPickActivity extends ISBaseBatchActivity
        implements View.OnClickListener, ISStandardDialogFragment.ISDialogClickListener {

    /**
     * Tab positions. reloadItems, getPageTitle and the pager's getView all switch on them, and any
     * position other than 0 or 1 is treated as the done tab.
     */
    private static final int TAB_INDEX_TODO = 0;
    private static final int TAB_INDEX_PENDING = 1;
    private static final int TAB_INDEX_DONE = 2;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate before super.onCreate
     * runs.
     */
    private static final String EXTRA_CURRENT_TAB = "current_tab";
    private static final String EXTRA_CURRENT_LIST_INDEX = "current_list_index";
    /**
     * Sizes the pager's per-page arrays, sets the map's initial capacity and is the page count, so
     * it must equal the number of tab constants.
     */
    private static final int NUM_TABS = 3;
    private static final String TAG = ISBatchPickActivity.class.getSimpleName();
    @Bind(R.id.batch_pick_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.is_batchPick_smartSortText)
    TextView mSmartSortText;
    @Bind(R.id.batch_pick_refreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.batch_pick_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.batch_pick_go_to_next_step_button)
    Button mGoToNextStepButton;
    /**
     * Maps tab index to that tab's item list. getOrderItems creates the lists on demand, and
     * reloadItems clears and refills them in place. The map becomes non-empty once any tab's list
     * has been requested, and setGoToReviewButton and onUpdateOrderItemStatusReceived use that as
     * their check that lists exist.
     */
    private final Map<Integer, List<ISOrderItem>> mAllOrderItems = new HashMap<>(NUM_TABS);
    private ISBatch mBatch;
    private PickPagerAdapter mPagerAdapter;
    /**
     * Restored tab and scroll position, both 0 on a fresh launch; onCreate selects the restored
     * tab, and getView scrolls that tab's list to mCurrentListIndex when it builds the page.
     */
    private int mCurrentTabIndex;
    private int mCurrentListIndex;
    /**
     * True from fetchBatch until onFetchBatchResponse; while set, setGoToReviewButton keeps the
     * next-step button disabled.
     */
    private boolean mFetchingBatchInfo = false;
    private ISBatchPickActivityPresenter mPresenter;
    /**
     * The running validation subscription; goToNextStep starts a new one only when this is null or
     * already disposed, so repeated taps do not run validation twice at once.
     */
    private Disposable goToNextBtnDisposable;
    private ISOrientationBSParentActivityVM batchPickVM;
    private ISBatchInfoBSParentActivityVM batchInfoBsPresenter;

    @Bind(R.id.is_toolbar)
    ISBatchToolbar mToolbar;

    @Inject @Nux ISSharedPreferences mSharedPrefs;
    @Inject ISCommunicationDbApi communcationDbApi;
    @Inject ISCommunicationPresenter mCommunicationPresenter;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISCommunicationDbApi mDbApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Inject @ServerShopperWeb ISInstacartServer mShopperWebServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mIsActionBarEnabled = false;

        // Optionally restore state if user navigated away.
        if (savedInstanceState != null) {
            // Read before super.onCreate; the tab selection below and the pager's getView use
            // these values.
            mCurrentTabIndex = savedInstanceState.getInt(EXTRA_CURRENT_TAB);
            mCurrentListIndex = savedInstanceState.getInt(EXTRA_CURRENT_LIST_INDEX);
        }
        super.onCreate(savedInstanceState);
        // getBatch may return null; the activity then finishes without setting a layout, so the
        // views, the presenter and both view models stay null.
        mBatch = getBatch();

        if (mBatch == null) {
            Timber.tag(TAG).d("onCreate, couldn't find batch for batchId=" + mBatchId);
            finish();
        } else {
            setContentView(R.layout.activity_batch_pick);
            ButterKnife.bind(this);

            // Both view models are scoped to this activity through ViewModelProviders and are
            // given the saved-state bundle, which is null on a fresh launch.
            batchPickVM = ViewModelProviders.of(this)
                .get(ISOrientationBSParentActivityVM.class);
            batchPickVM.onCreate(savedInstanceState);

            batchInfoBsPresenter = ViewModelProviders.of(this)
                .get(ISBatchInfoBSParentActivityVM.class);
            batchInfoBsPresenter.onCreate(savedInstanceState);

            if(mFeatureApi.hasSuppressScreenLock()){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
            // Pull-to-refresh refetches the batch without a progress dialog; onRefreshComplete and
            // onRefreshFailed stop the spinner again.
            mRefreshLayout.setOnRefreshListener(() -> fetchBatch(mBatchId, false));

            // Built after mBatch is set, because the adapter's constructor passes mBatch to the
            // three list adapters.
            mPagerAdapter = new PickPagerAdapter(getResources());
            mViewPager.setAdapter(mPagerAdapter);

            final int tabSelected = getResources().getColor(R.color.is_carrot_green);
            final int tabUnselected = getResources().getColor(R.color.text_gray_disabled);
            // setTabTextColors takes the normal color first and the selected color second, so
            // unselected tabs are gray and the selected tab is green.
            mTabLayout.setTabTextColors(tabUnselected, tabSelected);
            // setupWithViewPager creates one tab per adapter page, so getTabAt(mCurrentTabIndex)
            // has a tab for indices 0 to 2.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.getTabAt(mCurrentTabIndex).select();

            mGoToNextStepButton.setOnClickListener(this);

            // Show the unattended-delivery popups on first launch only.
            if (savedInstanceState == null && ISActivityUtil
                    .getBooleanExtra(getIntent(), savedInstanceState, "no_toasts", true)) {
                showPopups();
            }

            // The presenter is built around the batch and the feature flags; reloadItems passes it
            // the re-read batch through refreshBatch each time.
            mPresenter = new ISBatchPickActivityPresenter(mBatch, mFeatureApi);
            ISBatchActivityController.preloadImages(getImageApi(), mBatch);

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // The smart sort label is visible only when the presenter reports the batch as smart
            // sorted.
            ILV.setVisibility(mSmartSortText, mPresenter.isSmartSorted());
            ISV.setCompoundDrawablesVectorLeft(mSmartSortText,
                    R.drawable.ic_lightening);
        }
    }

    @Override protected void onStart() {
        super.onStart();

        // Items are reclassified on every start, so changes made on other screens appear in the
        // tabs.
        reloadItems();
        if (mBatch == null) {
            return;
        }
        // Per-batch preference key; for example, batch id 42 gives "seen_batch_42", which records
        // that the batch info sheet was already shown for that batch.
        String seenBatchPreferences = String.format("seen_batch_%s", mBatch.getId());

        if(mFeatureApi.hasCustomerIntroductionPopover()){

            // On the first start for a batch, only the info sheet is shown and the key is stored;
            // orientation, the customer-notified snackbar and queue polling are skipped on that
            // start and run on the next one, when the key reads true.
            if(!mSharedPrefs.getBoolean(seenBatchPreferences)) {
                ISAnalyticsDataBuilder
                    .forTracking("--only used for passing---")
                    .with("batch_id", mBatchId)
                    .build();
                batchInfoBsPresenter.start(this, mBatch.getId());
                mSharedPrefs.putBoolean(seenBatchPreferences,true);
            }
            else{
                startOrientationMaybe();
                // The plural string is chosen by the number of deliveries, so a batch with 2
                // deliveries gets the plural form. setCustomerNotified(true) keeps later starts
                // from showing the snackbar again while this batch object is in use.
                if (mBatch != null && !mBatch.isCustomerNotified()) {
                    int count = mBatch.getOrderDeliveries().size();
                    String message = getResources()
                            .getQuantityString(R.plurals.plural_customer_notified_of_start, count);
                    ISSnackBastard.make(this, R.drawable.customer_notified, message, 0).show();
                    mBatch.setCustomerNotified(true);
                }
                // Subscribes to the job queue's pending count, so the next-step button is
                // re-evaluated each time that count emits.
                pollQueueEmpty();
            }
        }
        else {
            // Same steps as the seen-batch branch above, taken whenever the customer introduction
            // popover feature is off.
            startOrientationMaybe();
            if (mBatch != null && !mBatch.isCustomerNotified()) {
                int count = mBatch.getOrderDeliveries().size();
                String message = getResources()
                        .getQuantityString(R.plurals.plural_customer_notified_of_start, count);
                ISSnackBastard.make(this, R.drawable.customer_notified, message, 0).show();
                mBatch.setCustomerNotified(true);
            }
            pollQueueEmpty();
        }
    }

    /**
     * Starts at most one orientation per call, checked in order: replacement, refund, picking,
     * then multibatch. Each branch returns after starting its orientation, so a later one waits
     * for a later call. Requires the launching intent to carry extras, because getExtras is read
     * without a null check.
     */
    public void startOrientationMaybe() {
        // Shown only when the intent's replacement flag is set and the confirm_replacement
        // orientation has not been completed.
        boolean showFirstReplacementOrientation  =
                getIntent().getExtras().getBoolean("replacement") &&
                !orientationCompletedRepoApi.hasCompletedOrientation("confirm_replacement");
        if(showFirstReplacementOrientation) {
            batchPickVM.start(this, "confirm_replacement",
                    ISAnalyticsDataBuilder
                            .forTracking("--only used for passing---")
                            .with("batch_id", mBatchId)
                            .build()
            );
            return;
        }

        boolean showFirstRefundOrientation =
                getIntent().getExtras().getBoolean("refund") &&
                        !orientationCompletedRepoApi.hasCompletedOrientation("confirm_refund");
        if(showFirstRefundOrientation){
            batchPickVM.start(this, "confirm_refund",
                ISAnalyticsDataBuilder
                    .forTracking("--only used for passing---")
                    .with("batch_id", mBatchId)
                    .build()
            );
            return;
        }

        if(!orientationCompletedRepoApi.hasCompletedOrientation("picking")) {
            batchPickVM.start(this, "picking",
                    ISAnalyticsDataBuilder
                            .forTracking("--only used for passing---")
                            .with("batch_id", mBatchId)
                            .build()
            );
            return;
        }

        // Multibatch is reached only after the picking orientation has been completed, and only
        // for a non-null batch that the presenter reports as multi-batch.
        boolean showMultibatchPopup =
                mBatch != null && new ISBatchPresenter(mBatch).isMultiBatch() &&
                        !orientationCompletedRepoApi.hasCompletedOrientation("picking_multibatch");
        if(showMultibatchPopup){
            batchPickVM.start(this, "picking_multibatch",
                    ISAnalyticsDataBuilder
                            .forTracking("--only used for passing---")
                            .with("batch_id", mBatchId)
                            .build()
            );
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        batchPickVM.onSaveInstanceState(outState);

        // If possible, save the index of currently selected tab.
        if (mTabLayout != null) {
            // mTabLayout is null when onCreate finished early for a missing batch, so in that case
            // nothing beyond the base state is saved.
            final int tabIndex = mTabLayout.getSelectedTabPosition();
            outState.putInt(EXTRA_CURRENT_TAB, tabIndex);

            // Save the scroll position of the currently selected list.
            RecyclerView view = mPagerAdapter.mRecyclerViews[tabIndex];
            // The selected tab's list is null if the pager never built that page; then only the
            // tab index is saved, and the list restores to position 0.
            if (view != null) {
                int listIndex = ISV.getRecyclerViewPosition(view);
                outState.putInt(EXTRA_CURRENT_LIST_INDEX, listIndex);
            }
        }
    }

    @Override public void onBackPressed() {
        // Back toggles the navigation drawer rather than leaving the screen.
        getDrawerLayout().toggleDrawer();
    }

    @Override public void onFetchBatchResponse(ISFetchBatchResponse response) {
        // The fetching flag is cleared before setGoToReviewButton so the button can become enabled
        // again, and items are reclassified before the base class handles the response.
        mFetchingBatchInfo = false;
        reloadItems();
        setGoToReviewButton();
        super.onFetchBatchResponse(response);
    }

    @Override protected void fetchBatch(final long batchId, final boolean showProgress) {
        // Marks a fetch in progress and recomputes the button, which disables it, before the base
        // class starts the request; the last order item update value on the current batch is reset
        // to 0 first.
        mFetchingBatchInfo = true;
        setGoToReviewButton();
        getBatch().setLastOrderItemUpdate(0);
        super.fetchBatch(batchId, showProgress);
    }

    @Override protected void hookInControls() {
    }

    @Override protected void onRefreshFailed() {
        // Only stops the spinner; the lists keep their previous contents.
        mRefreshLayout.setRefreshing(false);
    }

    @Override protected void onRefreshComplete() {
        // Items are reclassified before the spinner stops, so the lists are current when it
        // disappears.
        reloadItems();
        mRefreshLayout.setRefreshing(false);
    }

    @Override protected void onTransitionBack() {
        finish();
    }

    @Override protected void showVerifyTransitionErrorDialog(ISTransitionResponse response) {
        // Unread-message errors keep the base class's dialog. Any other error gets a dialog titled
        // with the server's error type, or a generic title when that type is empty. Its OK button
        // refetches the batch with progress shown, and Cancel just closes it.
        if (ISBatchActivityController.isUnreadMessageResponse(response)) {
            super.showVerifyTransitionErrorDialog(response);
        } else {
            String type = ILT.isEmpty(response.getMeta().getErrorType())
                    ? getString(R.string.title_transition_error)
                    : response.getMeta().getErrorType();
            String msg = response.getErrorMessage();
            new AlertDialog.Builder(this)
                    .setTitle(type)
                    .setMessage(getString(R.string.text_transition_error, msg))
                    .setPositiveButton(getString(R.string.il__text_ok),
                            (di, i) -> fetchBatch(mBatchId, true))
                    .setNegativeButton(getString(R.string.il__text_cancel), null)
                    .show();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override protected void onResume() {
        super.onResume();
        // The subscriber only logs failures and is tracked in mUiDisposables with the other UI
        // subscriptions. No observeOn is applied, so results reach it on an io thread.
        DisposableSubscriber s = new ISRxUtils.ISLogFullExOnlySubscriber<>(
                this);

        mCommunicationPresenter
                .fetchCommunicationsInBg()
                .subscribeOn(Schedulers.io())
                .subscribe(s);

        mUiDisposables.add(s);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing on stop ends the subscriptions added to mDisposables, such as the add-item
        // delivery prompt, while the screen is hidden; onDestroy disposes the container for good.
        mDisposables.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    /*=================================*
     | ACTIVITY RESULTS                |
     *=================================*/

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.batch_pick, menu);

        // The toolbar gets the batch again here, because the menu can be built after onCreate has
        // already set it.
        mToolbar.setBatch(mBatch);
        final ISNotificationIconView chatView = (ISNotificationIconView) menu.findItem(R.id.menu_chat)
                .getActionView();
        chatView.setOnClickListener(this);
        mCommunicationPresenter.hookUnreadIndicator(this, chatView, mUiDisposables, mBatch);

        Drawable icon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // The Lazy color filter cache is first created here if nothing else has used it yet; the
        // info icon is tinted green with its filter.
        icon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        menu.findItem(R.id.menu_info).setIcon(icon);
        return true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A result whose intent action is "fetch" only refetches the batch; request-code handling,
        // the base class's result handling and both view-model hooks are skipped.
        if (data != null && "fetch".equals(data.getAction())) {
            fetchBatch(mBatchId, false);
        } else {
            switch (requestCode) {
                // REFRESH only rebinds the current lists. RELOAD reclassifies the items into tabs
                // first.
                case ISActivityUtil.RequestCodes.REFRESH:
                    refreshData();
                    break;
                case ISActivityUtil.RequestCodes.RELOAD:
                    reloadItems();
                    break;
            }
            // Process any Activity results.
            super.onActivityResult(requestCode, resultCode, data);
            // Both view models receive only the request code; resultCode and data are not passed
            // to them.
            batchPickVM.onActivityResult(requestCode);
            batchInfoBsPresenter.onActivityResult(requestCode);
        }
    }

    /*===================================*
     | CLICK LISTENERS                   |
     *===================================*/

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batch_pick_go_to_next_step_button:
                goToNextStep();
                break;
            case R.id.view_notification_icon: {
                // deliveryIdForActioning emits a delivery id, which becomes the chat context for
                // the chat log screen; the subscription is tracked in mUiDisposables.
                mUiDisposables.add(
                        mPresenter
                                .deliveryIdForActioning(this,
                                        R.string.is_batchPick_pickDeliveryChatLog)
                                .subscribe((orderDeliveryId) -> {
                                    final ISChatIface ctx = new ISChatMessageSkeleton(orderDeliveryId);
                                    ISActivityUtil.startChatLogActivity(this, ctx, mPushDbApi);
                                })
                );
                break;
            }
        }
    }

    @Override
    public void onPrimaryBtnClicked(@NotNull Dialog dialog, @NotNull String tag) {
        // Only the unread-chat tag, compared without case, opens the communication screen; every
        // tag dismisses the dialog.
        if (tag.equalsIgnoreCase("ISStandardDialogFragment.UnreadChatAlertBlock")) {
            ISActivityUtil.startCommunicationActivity(this, false);
        }
        dialog.dismiss();
    }

    @Override
    public void onSecondaryBtnClicked(@NotNull Dialog dialog, @NotNull String tag) {
    }

    /*===================================*
     | OTTO EVENTS                       |
     *===================================*/

    @Subscribe
    public void onOrderItemUpdateFailedEvent(final ISApplicationSubscriber.ISOrderItemUpdateFailedEvent event) {
        // A failed item update reloads the items, so the tabs again match the batch returned by
        // getBatch.
        reloadItems();
    }

    @Subscribe public void onUpdateOrderItemStatusReceived(final ISPutOrderItemChangeResponse r) {
        // Refetches only after a successful update, while online and once item lists exist;
        // fetchBatchOnUpdateIfNeeded then narrows this to a nearly empty to-do list.
        if (r.isSuccess() && !getInstaShopperApplication().isOffline() && mAllOrderItems.size() > 0) {
            Log.v(TAG, "onUpdateOrderItemStatusReceived fetchBatch");
            fetchBatchOnUpdateIfNeeded();
        }
    }

    @Subscribe public void onAddItemRequestedEvent(final ISAddItemRequestedEvent e) {
        // Tracked in mDisposables, so a pending delivery prompt is dropped when onStop clears that
        // container.
        mDisposables.add(mPresenter
                .deliveryIdForActioning(this, R.string.is_batchPick_addItemToWhichOrder)
                .subscribe(orderDeliveryId -> {
                    // Demo mode returns with RELOAD (full reload); otherwise it returns with REFRESH
                    // (rebind only). -1L is passed where an item id would go.
                    int reqCode = isDemoMode()
                            ? ISActivityUtil.RequestCodes.RELOAD
                            : ISActivityUtil.RequestCodes.REFRESH;
                    ISActivityUtil.startItemSearchActivityForResult(this, mBatchId,
                            orderDeliveryId, -1L, reqCode, "item_add");
                })
        );
    }

    @Subscribe public void onOrderItemSelectedEvent(final ISOrderItemSelectedEvent e) {
        final ISOrderItem orderItem = e.getOrderItem();
        ISOrderItemViewModel vmOrderItem = new ISOrderItemViewModel(orderItem);
        // Items that have changes still awaiting a response open the change screen; all others
        // open the pick screen. Both return with RELOAD, so the tabs are reclassified.
        Class activityClass = ILT.isNotEmpty(orderItem.getOrderItemChanges()) &&
                              vmOrderItem.isPendingResponse() ?
                              ISOrderItemChangeActivity.class : ISItemPickActivity.class;
        // RELOAD makes onActivityResult call reloadItems on return, unless the result's action is
        // "fetch".
        ISActivityUtil.startActivityForResult(this, activityClass, mBatchId, orderItem.getId(), ISActivityUtil.RequestCodes.RELOAD);
        ISActivityUtil.setAnimBottomAndNothing(this);
        orderItem.setSelectedViaMap(false); // Clear the map selection.
    }

    @Subscribe public void onFetchOrderItemResponse(final ISFetchOrderItemResponse r) {
        // Failed fetches leave the lists unchanged.
        if (r.isSuccess()) {
            reloadItems();
        }
    }

    /*===================================*
     | PRIVATE METHODS                   |
     *===================================*/

    private void fetchBatchOnUpdateIfNeeded() {
        // Refetches only when the to-do tab has 2 or fewer items. For example, 3 remaining skips
        // the fetch and 2 remaining triggers it, and an empty to-do tab triggers it too.
        if (getOrderItems(TAB_INDEX_TODO).size() <= 2) {
            fetchBatch(mBatchId, false);
        }
    }

    private void refreshData() {
        // Uses getBatch rather than mBatch, so the adapters get the latest stored batch before
        // rebinding. Tab titles are rewritten because their counts change with the lists.
        mPagerAdapter.setBatch(getBatch());
        mPagerAdapter.notifyDataSetChanged();
        for (int i = 0; i < NUM_TABS; i++) {
            mTabLayout.getTabAt(i)
                    .setText(mPagerAdapter.getPageTitle(i));
        }
        setGoToReviewButton();
    }

    private void setGoToReviewButton() {
        // Show the button once the "to-do" list is empty; enable it only when online, synced and not fetching.
        final boolean showButton = (mAllOrderItems.size() > 0 && getOrderItems(TAB_INDEX_TODO).isEmpty());
        ILV.setVisibility(mGoToNextStepButton, showButton);
        if (showButton) {
            // For example, with one job still queued the button is visible but disabled, and it
            // becomes enabled on a later pollQueueEmpty emission once the queue size is 0.
            final boolean isBatchReadyToMoveForward = !getInstaShopperApplication().isOffline()
                    && mJobQueue.size() == 0 && !mFetchingBatchInfo;
            mGoToNextStepButton.setEnabled(isBatchReadyToMoveForward);
            // An empty pending tab labels the button for checkout; any pending item labels it for
            // reviewing changes.
            if (getOrderItems(TAB_INDEX_PENDING).isEmpty()) {
                mGoToNextStepButton.setText(R.string.button_checkout_order);
            } else {
                mGoToNextStepButton.setText(R.string.button_review_changes);
            }
        }
    }

    private void showPopups() {
        // One grab-bags dialog is shown per unattended delivery, so a batch with two unattended
        // deliveries shows two dialogs.
        for (ISOrderDelivery orderDelivery : mBatch.getOrderDeliveries()) {
            if (orderDelivery.isUnattended()) {
                ISPSUnattendedDeliveryGrabBagsDialogFragment.show(this, mBatch, orderDelivery);
            }
        }
    }

    private void goToNextStep() {
        // Skips the tap while a previous validation is still running.
        if (goToNextBtnDisposable == null || goToNextBtnDisposable.isDisposed()) {
            ISBatchPickOrderItemChangeValidator orderItemChangeValidator =
                new ISBatchPickOrderItemChangeValidator(
                    getResources(),
                    mBatch,
                    mServerRequestApi,
                    communcationDbApi,
                    mCommunicationPresenter
                );
            // Validation runs on an io thread and its states are handled on the main thread:
            // Loading shows progress, Content transitions forward with -1L and null, and Error
            // shows a blocking dialog. Stream errors go to ISLogThrowableAction.
            goToNextBtnDisposable = orderItemChangeValidator.validatePendingChecksBeforeMovingForward()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(lceResponse -> {
                                if (lceResponse instanceof ISLce.Content) {
                                    transitionForward(-1L, null);
                                } else if (lceResponse instanceof ISLce.Loading) {
                                    showProgressDialog();
                                } else if (lceResponse instanceof ISLce.Error) {
                                    ISBatchPickOrderItemChangeValidator.LcePacket packet =
                                            (ISBatchPickOrderItemChangeValidator.LcePacket) ((ISLce.Error) lceResponse).getPacket();
                                    String ftag = "ISStandardDialogFragment.OrderItemChangeBlock";
                                    // A positive unread chat count switches the dialog tag, so
                                    // onPrimaryBtnClicked opens the communication screen; the
                                    // other tag only dismisses the dialog.
                                    if (packet.getUnreadChatCount() > 0) {
                                        ftag = "ISStandardDialogFragment.UnreadChatAlertBlock";
                                    }
                                    ISStandardDialogFragmentKt.showStdDialog(this,
                                            packet.getErrorDialogIcon(),
                                            packet.getErrorDialogTitle(),
                                            packet.getErrorDialogDescription(),
                                            R.string.is_text_ok,
                                            -1,
                                            ftag);
                                    hideProgressDialog();
                                    // Re-enabled after an error so the shopper can tap again once
                                    // the blocking issue is resolved.
                                    mGoToNextStepButton.setEnabled(true);
                                }
                            }
                            ,
                            new ISLogThrowableAction(this, mUiDisposables)
                    );
            mUiDisposables.add(goToNextBtnDisposable);
        }
    }

    private void reloadItems() {
        // The batch is re-read each time. The presenter and toolbar receive it even when it is
        // null, but the tab lists are rebuilt only for an existing batch.
        mBatch = getBatch();
        mPresenter.refreshBatch(mBatch);
        mToolbar.setBatch(mBatch);
        if (mBatch != null) {
            for (int i = 0; i < NUM_TABS; i++) {
                // Copied to a final local so the filter lambda below captures this iteration's tab
                // index.
                final int tabIndex = i;
                List<ISOrderItem> orderItems = getOrderItems(tabIndex);
                // Cleared and refilled in place, so mAllOrderItems keeps the same list objects for
                // the pager to read.
                orderItems.clear();
                // To-do: unpicked or awaiting the shopper; pending: awaiting the customer; done: the rest with a status.
                orderItems.addAll(mBatch.getSortedOrderItems(orderItem -> {
                    ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
                    switch (tabIndex) {
                        case TAB_INDEX_TODO:
                            // For example, an item with a null status goes to to-do, and an item
                            // with a status and no pending response goes to done. Each tab filters
                            // the whole batch on its own.
                            return orderItem.getStatus() == null || orderItemViewModel.isPendingShopperResponse();
                        case TAB_INDEX_PENDING:
                            return orderItemViewModel.isPendingCustomerResponse();
                        default:
                            return orderItem.getStatus() != null && !orderItemViewModel.isPendingResponse();
                    }
                }, (first, second) -> first.compareTo(second)));
            }
            // Runs once, after all three lists are rebuilt, so the adapters and titles see a
            // consistent set.
            refreshData();
        }
    }

    private List<ISOrderItem> getOrderItems(final int index) {
        // The first request for an index creates and stores an empty list, so callers never get
        // null and later calls return that same list.
        List<ISOrderItem> all = mAllOrderItems.get(index);
        if (all == null) {
            all = new ArrayList<>();
            mAllOrderItems.put(index, all);
        }
        return all;
    }

    private void pollQueueEmpty() {
        // The emitted count only serves as a trigger; setGoToReviewButton reads mJobQueue.size()
        // itself.
        final Disposable d = mJobQueue
                .pendingJobCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num -> setGoToReviewButton());
        mUiDisposables.add(d);
    }

    /**
     * Three fixed pages, each a RecyclerView showing one shared tab list from getOrderItems. The
     * three item adapters live as long as this pager, while the RecyclerViews are rebuilt whenever
     * a page is instantiated.
     */
    private class PickPagerAdapter extends PagerAdapter {
        final private Resources mResources;
        final private ISOrderItemTodoAdapter mTodoAdapter;
        final private ISPendingChangesAdapter mPendingAdapter;
        final private ISOrderItemDoneAdapter mDoneAdapter;

        /**
         * Holds the latest RecyclerView and divider per page. destroyItem does not clear these
         * slots, so a slot may still refer to a removed view.
         */
        private final RecyclerView[] mRecyclerViews = new RecyclerView[NUM_TABS];
        private final ISDividerItemDecorator[] mDividerItemDecorator
                = new ISDividerItemDecorator[NUM_TABS];

        public PickPagerAdapter(Resources resources) {
            mResources = resources;
            // Receives mBatch as it is when the pager is built; setBatch replaces it later.
            mTodoAdapter = new ISOrderItemTodoAdapter(ISBatchPickActivity.this, mBatch);
            mPendingAdapter = new ISPendingChangesAdapter(resources, mBatch);
            mDoneAdapter = new ISOrderItemDoneAdapter(resources, mBatch);
        }

        @Override public int getCount() {
            return NUM_TABS;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RecyclerView view = (RecyclerView) object;
            // Layout is frozen before removal, so the detached list stops doing layout and scroll
            // work.
            view.setLayoutFrozen(true);
            container.removeView(view);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * notifyDataSetChanged reaches the base class only before the pending page exists, so this
         * forces the pager to rebuild pages only during that phase.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE; // Don't optimize: always re-make the view.
        }

        @Override public void notifyDataSetChanged() {
            // Once pages exist, items go straight to the existing adapters and divider visibility
            // is updated for the pending and done tabs; to-do never shows a last divider, so it is
            // skipped.
            if (hasBeenInitialized()) {
                mTodoAdapter.setOrderItems(getOrderItems(TAB_INDEX_TODO), false);
                mPendingAdapter.setOrderItems(getOrderItems(TAB_INDEX_PENDING), false);
                setDivider(TAB_INDEX_PENDING);
                mDoneAdapter.setOrderItems(getOrderItems(TAB_INDEX_DONE), false);
                setDivider(TAB_INDEX_DONE);
            } else {
                super.notifyDataSetChanged();
            }
        }

        @Override public CharSequence getPageTitle(int position) {
            // For example, 3 to-do items select tab_title_todo_with_count formatted with 3; 0
            // items select the plain title, which is still passed 0.
            final int numItems = getOrderItems(position).size();

            int title;
            switch (position) {
                case TAB_INDEX_TODO:
                    title = numItems == 0 ? R.string.tab_title_todo : R.string.tab_title_todo_with_count;
                    break;
                case TAB_INDEX_PENDING:
                    title = numItems == 0 ? R.string.tab_title_pending : R.string.tab_title_pending_with_count;
                    break;
                default:
                    title = numItems == 0 ? R.string.tab_title_done : R.string.tab_title_done_with_count;
                    break;
            }
            return mResources.getString(title, numItems);
        }

        void setBatch(ISBatch batch) {
            mTodoAdapter.setBatch(batch);
            mPendingAdapter.setBatch(batch);
            mDoneAdapter.setBatch(batch);
        }

        private View getView(int position) {
            View view = View.inflate(ISBatchPickActivity.this, R.layout.batch_pick_swiperefresh, null);
            // The slot is overwritten each time the page is built, so it always refers to the
            // newest list for that position.
            mRecyclerViews[position] = (RecyclerView) view.findViewById(R.id.batch_pick_recyclerview);
            RecyclerView v = mRecyclerViews[position];

            mDividerItemDecorator[position] = new ISDividerItemDecorator(
                    ISBatchPickActivity.this, 0,
                    hasLastDivider(position));
            v.addItemDecoration(mDividerItemDecorator[position]);

            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    ISBatchPickActivity.this, LinearLayoutManager.VERTICAL, false);
            v.setLayoutManager(layoutManager);

            final List<ISOrderItem> items = getOrderItems(position);
            switch (position) {
                case TAB_INDEX_TODO:
                    mTodoAdapter.setOrderItems(items, false);
                    v.setAdapter(mTodoAdapter);
                    break;
                case TAB_INDEX_PENDING:
                    mPendingAdapter.setOrderItems(items, false);
                    v.setAdapter(mPendingAdapter);
                    break;
                default:
                    mDoneAdapter.setOrderItems(items, false);
                    v.setAdapter(mDoneAdapter);
                    break;
            }

            // Optionally scroll to initial location.
            if (position == mCurrentTabIndex) {
                v.scrollToPosition(mCurrentListIndex);
            }

            // The title is set whenever a page is built, so its count shows before any refreshData
            // call.
            mTabLayout.getTabAt(position).setText(getPageTitle(position));

            v.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Pull-to-refresh stays enabled only while the list is scrolled to its very
                    // top. An empty list counts as 0, so refresh stays on.
                    final int firstRowTop = recyclerView == null || recyclerView.getChildCount() == 0
                            ? 0 : recyclerView.getChildAt(0).getTop();
                    // For example, a first row top of -5 disables refresh, while a top of 0 with
                    // no room to scroll up keeps it enabled.
                    mRefreshLayout.setEnabled(firstRowTop >= 0
                            && (recyclerView == null || !recyclerView.canScrollVertically(-1)));
                }
            });

            return v;
        }

        /**
         * Only index 1, the pending page, is checked; a built to-do page alone does not count.
         */
        private boolean hasBeenInitialized() {
            // The ViewPager creates the lists lazily; until the pending list exists,
            // fall back to the default notification.
            return mRecyclerViews[1] != null;
        }

        private void setDivider(int position) {
            // A page not built yet has no decorator, so nothing changes for it.
            if (mDividerItemDecorator[position] == null) {
                return;
            }
            mDividerItemDecorator[position].showLastDivider(hasLastDivider(position));
        }

        private boolean hasLastDivider(int position) {
            // For example, the done tab with 0 items shows no last divider and with 1 item shows
            // one; to-do never shows it.
            if (position == TAB_INDEX_TODO) {
                return false;
            }
            return ILT.isNotEmpty(getOrderItems(position));
        }
    }
}
