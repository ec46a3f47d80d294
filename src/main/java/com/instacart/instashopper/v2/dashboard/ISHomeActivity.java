/*
 * Hosts the dashboard, a drawer activity that swaps fragments in R.id.contentFrame, routes app
 * URLs and drawer menu picks to fragments, and reacts to event-bus messages from its child
 * fragments. onCreate restores or reads the selected menu entry. hookInControls then sends a user
 * without an access token to login, or on a fresh start opens that entry's route or the dashboard
 * fragment. Most fragment changes go through putOrPushFragment: a "put" empties the back stack
 * first and a "push" adds an entry, and onBackStackChanged switches the toolbar between the drawer
 * icon and a close icon. Back presses go to registered listeners first, then to the drawer, then
 * to the back stack. Batch routing fetches a batch and asks the workflow state machine which
 * activity to start.
 */
package com.instacart.instashopper.v2.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.instacart.instashopper.v2.GooglePlayServices;
import com.instacart.instashopper.v2.ISBaseDrawerActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.ISDialogActivityIFace;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchesViewFragment;
import com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment;
import com.instacart.instashopper.v2.communication.ISInboxMessageActivity;
import com.instacart.instashopper.v2.communication.ISMessage;
import com.instacart.instashopper.v2.dashboard.performance.ISPerformanceListenerGetter;
import com.instacart.instashopper.v2.dashboard.profile.ISAbstractReimbursementFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISViewReimbursementFragment;
import com.instacart.instashopper.v2.data.ISDataModuleKt;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.data.Nux;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISActivityEventListener;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.help.ISGenerateBatchFragment;
import com.instacart.instashopper.v2.help.ISSettingsFragment;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry;
import com.instacart.instashopper.v2.model.ISPaperwork;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.network.ISFetchBatchResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouteEvents;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.instacart.instashopper.v2.util.ISDependencyCheckerApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public final class ISHomeActivity extends ISBaseDrawerActivity implements
    FragmentManager.OnBackStackChangedListener, ISDialogActivityIFace, ISActivityEventDispatcherIFace,
        ISDashboardFragment.DashboardListener, ISWebFragment.WebFragmentListener, ISPerformanceListenerGetter{

    /**
     * True when onCreate received saved state; hookInControls then opens no fragment, leaving the
     * ones the fragment manager restored.
     */
    private boolean mRestart;
    private ISDialogManager mDialogManager;

    @GooglePlayServices
    @Inject boolean googlePlayServicesAvailable;
    @ServerShopperApi
    @Inject ISInstacartServer mShopperApiServer;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;
    @Inject ISConfiguration mConfiguration;
    @Inject ISPushDbApi mPushDbApi;
    @Inject ISDependencyCheckerApi mDependencyCheckerApi;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Nux @Inject ISSharedPreferences mSharedPrefs;

    /**
     * Holds the signature dialog only while it is showing; its dismiss listener sets it back to
     * null, which allows onDashboardUpdated to show it again later.
     */
    private Dialog mSignatureRequiredDialog;
    /**
     * Lives only as long as this activity instance and is not written in onSaveInstanceState, so a
     * recreated activity can offer the amendment once more.
     */
    private boolean mPaperworkDialogShown;
    private ISHomeActivityPerformanceListeners mPerformanceListener;
    /**
     * Replaced in onCreate by the instance from ViewModelProviders, which outlives configuration
     * changes; the instance built here covers only access before that point.
     */
    public ISOrientationBSParentActivityVM bsPresenter  = new ISOrientationBSParentActivityVM();

    /**
     * Ends up null when neither the intent nor saved state carries a "menu_item" entry, and
     * hookInControls then falls back to the dashboard fragment.
     */
    private ISDriverSubmenuEntry mMenuItemType = new ISDriverSubmenuEntry();

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing home activity in the task,
     * so the URI is delivered to the home screen rather than stacking a new copy on top.
     */
    public static void show(Activity parent, Uri uri) {
        parent.startActivity(new Intent(parent, ISHomeActivity.class)
                .setData(uri)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getDemoModeApi().setDemoMode(ISDemoModeApi.DemoModeType.NONE);
        // Must be set before hookInControls runs, since it decides whether a fragment is opened.
        mRestart = savedInstanceState != null;

        mMenuItemType = (ISDriverSubmenuEntry) ISActivityUtil.getSerializableExtra(getIntent(), savedInstanceState,
                "menu_item");

        // Created before super.onCreate, so it is already set while super.onCreate restores
        // fragments that may ask getPerformanceListener for it.
        mPerformanceListener = new ISHomeActivityPerformanceListeners(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);

        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, each time the home screen is created.
        manager.cancelAll();

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        mDependencyCheckerApi.checkDependencies(this);


        mDialogManager = new ISDialogManager(this);

        // Runs last because it may route, finish or put a fragment, which needs the content view,
        // the dialog manager and the back stack listener already in place.
        hookInControls();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // Wrapping with DrawableCompat lets setTint work across API levels; items that have no
        // icon keep their default look.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.is_carrot_green));
                item.setIcon(drawable);
            }
        }

        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = false;
        // The drawer toggle handles the home button only at the root. With a pushed fragment on
        // the stack, home acts as back: with one entry, onBackPressed pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 &&
                getDrawerToggle().onOptionsItemSelected(item)) {
            ret = true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    ret = true;
                    break;
                default:
                    ret = super.onOptionsItemSelected(item);
            }
        }
        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Closes a signature dialog that is still showing once the driver no longer needs to sign,
        // for example after returning from signing elsewhere.
        if (mSignatureRequiredDialog != null && !getDriver().isNeedsSignature()) {
            mSignatureRequiredDialog.dismiss();
        }

        // The subscriber only logs failures, so a failed pull leaves the screen as it is.
        orientationCompletedRepoApi.pullCompletedOrientations()
                .subscribe(new ISRxUtils.ISLogFullExOnlySubscriber(this));

        mAnalyticsApi.track("google_play_services", "available",
                String.valueOf(googlePlayServicesAvailable));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "menu_item" key that onCreate reads back, so the selected entry
        // survives recreation.
        outState.putSerializable("menu_item", mMenuItemType);

        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bsPresenter.onActivityResult(requestCode);
    }

    private void hookInControls() {
        String token = mConfiguration.readAccessToken();
        // With no token, the login screen opens and this activity finishes so it is not left
        // underneath it.
        if (ILT.isEmpty(token)) {
            ISActivityUtil.showLoginActivity(this);
            finish();
        } else if (!mRestart) {
            if (mMenuItemType != null) {
                // The entry's URL is converted to an app URL and then routed the same way as an
                // incoming link.
                routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl(mMenuItemType.getUrl())));
            } else {
                putFragment(ISFragmentFactory.getFragmentBuilder(ISDashboardFragment.class));
            }
        }
    }

    /**
     * Listeners are asked in the order they registered when back is pressed.
     */
    protected final List<ISActivityEventListener> mActivityEventListeners = new LinkedList<>();

    @Override
    public void registerActivityEventListener(ISActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    @Override
    public void unregisterActivityEventListener(ISActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    @Override
    public void onBackPressed() {

        // The first listener that returns true consumes the press, and later listeners are not
        // asked.
        for (ISActivityEventListener listener : mActivityEventListeners) {
            if (listener.onBackPressed()) {
                return;
            }
        }

        if (getDrawerLayout().isDrawerOpen(Gravity.START)) {
            getDrawerLayout().closeDrawer(Gravity.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack throws IllegalStateException if state has already been saved; the press
            // is then ignored rather than crashing.
            try {
                getSupportFragmentManager().popBackStack();
            } catch (IllegalStateException ignored) {
            }
        } else {
            // The base back handling is reached only when no listener consumed the press, the
            // drawer is closed and the back stack is empty.
            super.onBackPressedBase();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, getPerformanceListener returns null.
        mPerformanceListener = null;
    }

    @Override
    public void onMenuItemSelected(ISDriverSubmenuEntry menuItem, boolean viaUrl, Bundle extras) {
        getDrawerLayout().closeDrawer(Gravity.START);
        // The "#scanner" entry starts a separate activity instead of going through the URL router.
        if (menuItem.getUrl().equals("#scanner")) {
            ISActivityUtil.startTango(this);
        } else {
            ISApplicationUrlRouteEvents.ISBaseRouteEvent routingData =
                    mUrlRouter.getRoutingData(menuItem.toInstashopperUri());
            if (extras != null) {
                // Caller extras are merged into the routing bundle and overwrite any keys of the
                // same name.
                routingData.bundle.putAll(extras);
            }

            onRouteEvent(routingData);
        }
    }

    public void onMenuItemSelected(ISDriverSubmenuEntry menuItem, boolean viaUrl) {
        onMenuItemSelected(menuItem, viaUrl, null);
    }

    @Override
    public void transitionForward(long id) {

    }

    @Override
    public void onDashboardUpdated(ISDashboardPresentation data) {
        drawerAdapter.onDriverUpdated();
        ActivityCompat.invalidateOptionsMenu(this);

        // At most one signature dialog is held at a time: a new one is shown only when none is
        // open and the driver still needs to sign.
        if (mSignatureRequiredDialog == null &&
                (getDriver() != null && getDriver().isNeedsSignature())) {
            mSignatureRequiredDialog = mDialogManager.showSignatureRequiredDialog();
            mSignatureRequiredDialog.setOnDismissListener(dialog -> mSignatureRequiredDialog = null);
        }

        // A paperwork amendment (an unsigned paperwork other than the initial one) is offered once per
        // screen, unless a deferral still runs; its URL is built as onboarding's paperwork step does.
        if (!mPaperworkDialogShown && getDriver() != null && ILT.isNotEmpty(getDriver().getPaperworks())
                && mSharedPrefs.getDate(ISDataModuleKt.SIGNING_AMENDMENT_DEFERRED_UNTIL).before(new Date())) {
            // The loop stops at the first non-initial paperwork that has no completion time, so
            // one update shows at most one dialog.
            for (ISPaperwork paperwork : getDriver().getPaperworks()) {
                if (!paperwork.isInitial() && paperwork.getCompletedAt() == null) {
                    mSharedPrefs.putString(ISDataModuleKt.PAPERWORK_URL,
                            String.format(Locale.US, "%s/paperworks/%d", mConfiguration.getShopperApiUri(), paperwork.getId()));
                    ISPaperworkDialogFragment.show(this, null);
                    mPaperworkDialogShown = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onInboxMessageSelected(ISMessage message) {
        // mark as read
        mPushDbApi.markInboxMessageRead(message.getId());

        Intent intent = new Intent(this, ISInboxMessageActivity.class);
        intent.putExtra("message_id", message.getId());

        // The result returns through onActivityResult, which passes the request code on to
        // bsPresenter.
        startActivityForResult(intent, ISActivityUtil.RequestCodes.INBOX);
        ISActivityUtil.setAnimRightAndNothing(this);
    }

    @Override
    public void onBackStackChanged() {
        // The drawer icon is shown only when the stack is empty; any pushed entry swaps it for the
        // close icon.
        getDrawerToggle().setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);

        if (!getDrawerToggle().isDrawerIndicatorEnabled()) {
            getSupportActionBar().setHomeAsUpIndicator(getActionBarConfigurator()
                    .getHomeAsUpIndicator(this, R.drawable.is_close_black));
        }
    }

    @Override
    protected void onRouteEvent(ISApplicationUrlRouteEvents.ISBaseRouteEvent event) {

        // Fragment routes are handled here and keep the event's push flag; every other route type
        // goes to the base class.
        if (event instanceof ISApplicationUrlRouteEvents.ISFragmentRouteEvent) {
            ISApplicationUrlRouteEvents.ISFragmentRouteEvent fragmentRouteEvent =
                    (ISApplicationUrlRouteEvents.ISFragmentRouteEvent) event;

            putOrPushFragment(ISFragmentFactory.getFragmentBuilder(fragmentRouteEvent.routeClass,
                    fragmentRouteEvent.bundle), fragmentRouteEvent.push);
        } else {
            super.onRouteEvent(event);
        }
    }

    @Override
    public void showProgressDialog() {
        mDialogManager.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        mDialogManager.hideProgressDialog();
    }

    @Override
    public void handleError(ILNetworkResponse response) {
        new ISErrorController<>().handleError(response, this);
    }

    @Override
    public ISHomeActivityPerformanceListeners getPerformanceListener() {
        // Returns null after onDestroy has run.
        return mPerformanceListener;
    }

    @Subscribe
    public void onGenerateBatchEvent(ISSettingsFragment.GenerateBatchEvent event) {
        pushFragment(ISFragmentFactory.getFragmentBuilder(ISGenerateBatchFragment.class));
    }

    @Subscribe
    public void onNewReimbursementRequestEvent(ISReimbursementListFragment.NewReimbursementRequestEvent event) {
        pushFragment(ISFragmentFactory.getFragmentBuilder(ISCreateReimbursementFragment.class));
    }

    @Subscribe
    public void onViewReimbursementRequestEvent(ISReimbursementListFragment.ViewReimbursementRequestEvent event) {
        Bundle fragmentData = new Bundle();
        fragmentData.putSerializable("reimbursement_request", event.getReimbursementRequest());
        fragmentData.putSerializable("order_delivery", event.getReimbursementRequest().getOrderDelivery());
        pushFragment(ISFragmentFactory.getFragmentBuilder(ISViewReimbursementFragment.class, fragmentData));
    }

    @Subscribe
    public void onReimbursementRequestSubmitted(ISAbstractReimbursementFragment.ReimbursementRequestSubmittedEvent event) {
        // Pops one entry, bringing back whatever fragment was below the submitted form.
        getSupportFragmentManager().popBackStack();
    }

    @Subscribe
    public void onShowDashboardRequestEvent(ISShowDashboardRequestEvent e) {
        // clear out the backstack
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            // popBackStack only queues the pop, so the count does not shrink during the loop: with
            // three entries, three pops are queued.
            getSupportFragmentManager().popBackStack();
        }

        // putFragment empties the stack again with immediate pops before it replaces the content.
        putFragment(ISFragmentFactory.getFragmentBuilder(ISDashboardFragment.class));
    }

    public void pushFragment(ISFragmentBuilder fragmentBuilder) {
        putOrPushFragment(fragmentBuilder, true);
    }

    public void putFragment(ISFragmentBuilder fragmentBuilder) {
        putOrPushFragment(fragmentBuilder, false);
    }

    @Override
    public ISDialogManager getDialogManager() {

        return mDialogManager;
    }

    private void putOrPushFragment(ISFragmentBuilder fragmentBuilder, boolean push) {
        // A put makes the new fragment the root, so every existing entry is removed first.
        if (!push) {
            // each immediate pop shrinks the back stack, so take its size up front
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < entryCount; i++) {
                // The immediate pop runs synchronously, so the replace below starts from an empty
                // stack.
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        Fragment fragment = fragmentBuilder.build();
        // The simple class name serves as both the fragment tag and the back stack entry name.
        String name = fragment.getClass().getSimpleName();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction
                .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                .replace(R.id.contentFrame, fragment, name);

        // Only pushes are recorded, so back undoes a push, but nothing reverses a put.
        if (push) {
            transaction.addToBackStack(name);
        }

        // Allowing state loss lets a route run after onSaveInstanceState without throwing, but the
        // change can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();

        // Needed here as well as in onBackStackChanged, because a put onto an already empty stack
        // fires no back stack change.
        getDrawerToggle().setDrawerIndicatorEnabled(!push);
        Timber.tag(TAG).d("putOrPushFragment %s tag %s", fragment, fragment.getClass().getSimpleName());
    }

    @Subscribe
    public void onRouteBatch(ISBatchesViewFragment.RouteBatchEvent event) {
        routeBatch(event.getBatchId(), true);
    }

    private void routeBatch(long batchId, boolean showProgressDialog) {
        if (showProgressDialog)   showProgressDialog();

        // doFinally hides the progress dialog after success, after an error or when the
        // subscription is disposed, and results are handled on the main thread.
        Disposable d = getApiService()
                .sendFetchBatchAndOrderItemsRequest(batchId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgressDialog)
                .subscribe(this::onFetchBatchResponse,
                        throwable -> {
                    new ISErrorController<>().handleError(throwable, this); }
                );

        // Kept in mDisposables together with the activity's other subscriptions.
        mDisposables.add(d);
    }


    final void onFetchBatchResponse(ISFetchBatchResponse response) {
        // The dialog is also hidden in doFinally, so it is hidden twice after a successful fetch.
        hideProgressDialog();
        ISBatch batch = response.getData();
        // A response marked successful but carrying no batch is still handled as an error.
        if (response.isSuccess() && batch != null) {
            startBatchStateActivity(batch);
        } else {
            handleError(response);
        }
    }

    private void startBatchStateActivity(ISBatch batch) {
        // A null batch finishes the activity rather than starting another one.
        if (batch == null) {
            finish();
            return;
        }

        // A batch with no deliveries only shows a toast and logs at wtf level, and the current
        // screen stays.
        if (ILT.isEmpty(batch.getOrderDeliveries())) {
            Toast.makeText(this, R.string.is_batch_inactive, Toast.LENGTH_SHORT).show();
            Timber.tag(TAG).wtf("Batch %s with no deliveries!", batch);
            return;
        }

        try {
            // The state machine chooses the activity that matches the batch's current state.
            Intent i = mWorkflowStateMachine.getTargetIntent(this, batch, false, 0L);
            startActivity(i);
        } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException e) {
            new ISErrorController<>().handleError(this, e, mDisposables);
        }
    }
}
