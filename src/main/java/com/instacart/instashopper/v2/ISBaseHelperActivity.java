/*
 * Base activity that gives every subclass injected services, a shared lifecycle, and common error,
 * navigation and tracking behaviour. onCreate injects the dependencies and creates the disposable
 * groups, the bug report controller and the builder for the screen-disappear analytics event.
 * onStart and onStop register the activity with the application and time the visible period: an
 * appear event is sent at start and the disappear event, with the elapsed time, at stop. onResume
 * and onPause attach the sticky in-app alert and a watcher that tracks new screenshots. After
 * creation, the URL router turns a deep-link URI in the launching intent into navigation to an
 * activity or a home fragment.
 */
package com.instacart.instashopper.v2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.bugreporting.ISBugReportController;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouteEvents;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.library.ILEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A base class for all our activities.
 * Note that this activity also routes any deep-link of the launching intent through the url router.
 */
public abstract class ISBaseHelperActivity extends AppCompatActivity implements ISErrorView {

    /**
     * Set at construction from the runtime class, so a subclass such as ISHomeActivity logs under
     * its own name. It is the Timber tag for every lifecycle log.
     */
    public final String TAG = getClass().getSimpleName();

    @Inject public ISServerRequestApi mServerRequestApi;
    @Inject protected ILEventBus mBus;
    @Inject protected ISAnalyticsApi mAnalyticsApi;
    @Inject protected ISFeatureApi mFeatureApi;
    @Inject protected ISApplicationUrlRouter mUrlRouter;
    @Inject protected ISInAppStickyAlertApi mInAppStickyAlertApi;
    /**
     * Holds subscriptions tied to the visible screen. onPause clears them, which disposes them but
     * leaves the container usable for the next resume.
     */
    public CompositeDisposable mUiDisposables;
    /**
     * Holds subscriptions for the activity's whole life. onDestroy disposes it, and after that
     * RxJava disposes anything added to it immediately.
     */
    public CompositeDisposable mDisposables;

    /**
     * These fields are package-private so the injection adapter in this package can assign them.
     * They are null until onCreate has injected them.
     */
    @Inject ISApplication mApplication;
    @Inject ISDbApi mDbApi;
    @Inject ISFontApi mFontApi;
    @Inject ISServerDispatcher mServerDispatcher;
    @Inject ISTapeJobQueue mJobQueue;
    private ISBugReportController mBugReportController;
    private FileObserver mFileObserver;
    /**
     * Built once in onCreate with the disappear event name and reused at every stop. Each stop
     * adds the latest time interval to this same builder before sending it.
     */
    private ISAnalyticsDataBuilder mTrackScreenData;
    /**
     * Replaced in every onStart and stopped in onStop, so it measures only the current visible
     * period.
     */
    private ISAnalyticsDataBuilder.TimeInterval mTrackTimeSpent;

    @Override
    public void logoutCauseUnauthorized() {
        // The logout runs before the login screen is opened, and this activity itself is not
        // finished here.
        mApplication.logout();
        ISActivityUtil.showLoginActivity(this);
    }

    @Override
    public void showError(String errorMessage, String title) {
        // A dialog is used only when the activity implements ISDialogActivityIFace and its dialog
        // manager exists. An activity without that interface, or whose getDialogManager returns
        // null, falls through to a long toast that shows only the message, so the title is
        // dropped.
        if(this instanceof ISDialogActivityIFace) {
            final ISDialogManager dialogManager = ((ISDialogActivityIFace)this).getDialogManager();
            if(dialogManager != null) {
                dialogManager.showDialogOkOnly(
                        title,
                        errorMessage,
                        getString(R.string.il__button_ok),
                        null);
                return;
            }
        }
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**************************
     * Lifecycle.
     **************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate and before everything below. Until this line the
        // injected fields are null, so subclasses must call super.onCreate before they touch them.
        ISDaggerUtil.inject(this);

        // Initialize our reactive observers.
        mUiDisposables = new CompositeDisposable();
        mDisposables = new CompositeDisposable();
        // The controller created here receives the start, stop, destroy, back and activity-result
        // callbacks that are forwarded below.
        mBugReportController = new ISBugReportController(this);

        // The event name comes from getNameForAnalytics, which a subclass can override. Its value
        // is fixed here, at creation.
        mTrackScreenData = ISAnalyticsDataBuilder.forTracking(ISAnalyticsApi.getViewDisappearEventName(getNameForAnalytics()))
                .with("type", "activity");
        Timber.tag(TAG).d("--- onCreate [savedInstanceState : %s] %s, task id %d", savedInstanceState, this, getTaskId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.tag(TAG).d("--- onSaveInstanceState %s, task id %d", this, getTaskId());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Routing is skipped when Android relaunched the activity from the recent-apps list,
        // because the intent then still carries the link that was already handled.
        if(!isLaunchFromHistory()) {
            // Route any deep-link //
            routeEvent(getIntent().getData());
            // Clearing the data after routing stops the same link from being routed again when the
            // activity is recreated with the same intent, for example after a rotation.
            getIntent().setData(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                // The toolbar's up arrow behaves exactly like the back button, so the bug report
                // controller also gets the chance to consume it.
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors the registration in onStart, so the application holds only activities that are
        // started.
        mApplication.unregisterActivity(this);

        // Run clean-up of server requests //
        mServerDispatcher.garbageCollectRequests();
        mBugReportController.onStop();
        // Adds the time elapsed since onStart to the shared disappear builder before
        // trackScreenDisappear sends it. mTrackTimeSpent is set by then because onStart always
        // runs before onStop.
        mTrackScreenData.with(mTrackTimeSpent.stop());
        trackScreenDisappear();
        Timber.tag(TAG).d("--- onStop %s, task id %d", this, getTaskId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBugReportController.onDestroy();
        // Only the long-lived group is disposed here; the UI group was already cleared in onPause.
        mDisposables.dispose();
        Timber.tag(TAG).d("--- onDestroy %s, task id %d", this, getTaskId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that the bug report controller claims are not passed on to the framework.
        if(!mBugReportController.onActivityResult(requestCode, resultCode, data)) {
            Log.v("DGGGGG", "onActivityResult base " + data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller gets the first chance to handle back; only if it declines is the normal
        // back handling tried.
        if(!mBugReportController.onBackPressed()) {
            // The framework's back handling can throw IllegalStateException once the instance
            // state has been saved. The catch then simply finishes the activity.
            try {
                super.onBackPressed();
            } catch (IllegalStateException ex) {
                // finish activity if its state has already been saved
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mInAppStickyAlertApi.detachStickyInAppAlert();
        // onResume creates mFileObserver, and onResume always comes before onPause, so the
        // observer exists here.
        mFileObserver.stopWatching();
        mUiDisposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInAppStickyAlertApi.hookStickyInAppAlerts(this);
        // A new observer is created on every resume, replacing the one stopped in the last
        // onPause.
        observeScreenshots();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mApplication.registerActivity(this);
        mBugReportController.onStart();

        // A fresh interval starts each time the activity becomes visible.
        mTrackTimeSpent = new ISAnalyticsDataBuilder.TimeInterval();
        trackScreenAppear();
        Timber.tag(TAG).d("--- onStart %s, task id %d", this, getTaskId());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for the Calligraphy library so that its fonts apply to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A missing handler for a URI whose scheme is market gets the Play Services message;
            // any other missing handler gets the generic one. The launch is dropped in both cases,
            // so no result will arrive.
            boolean playServices = intent.getData() != null && "market".equals(intent.getData().getScheme());

            Toast.makeText(
                    this,
                    playServices ? R.string.is_error_playServicesNotFound : R.string.is_error_activityNotFound,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**************************
     * Getters/Setters.
     **************************/
    @Deprecated
    public ISImageApi getImageApi() {
        return getInstaShopperApplication().getImageApi();
    }

    @Deprecated
    public ISApplication getInstaShopperApplication() {
        // The cast assumes the application object is an ISApplication.
        return (ISApplication) getApplication();
    }

    @Deprecated
    public ISDbApi getDbApi() {
        return mDbApi;
    }

    @Deprecated
    public ISServerRequestApi getApiService() {
        return mServerRequestApi;
    }

    @Deprecated
    public ILEventBus getEventBus() {
        // Reads the bus from the application, not from the injected mBus field.
        return getInstaShopperApplication().getEventBus();
    }

    @Deprecated
    public ISFontApi getFontUtil() {
        return mFontApi;
    }

    @Deprecated
    protected ISDemoModeApi getDemoModeApi() {
        return getInstaShopperApplication().getDemoModeApi();
    }

    protected ISDriver getDriver() {
        // Reads through the injected database API on each call, so it returns whatever driver that
        // API holds at the time.
        return mDbApi.getDriver();
    }

    protected ISAnalyticsDataBuilder getTrackScreenData() {
        return mTrackScreenData;
    }

    /**************************
     * Helper Methods.
     **************************/
    protected String getNameForAnalytics() {
        // The default is the simple class name. Subclasses override it to change both the appear
        // and the disappear event names.
        return getClass().getSimpleName();
    }

    /**
     * Hook to add custom event properties during tracking.
     */
    protected void addCustomTracking(ISAnalyticsDataBuilder data) {

    }

    /**
     * Watches the Pictures/Screenshots folder under external storage, a path ending in
     * /Pictures/Screenshots/, and sends a batch.screenshot analytics event for each file created
     * there.
     */
    private void observeScreenshots() {
        // Watch the screenshots folder and track every newly created file.
        final String path = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_PICTURES +
                File.separator + "Screenshots" + File.separator;

        mFileObserver = new FileObserver(path, FileObserver.CREATE) {
            @Override
            public void onEvent(int event, String s) {
                // Masking the event bits keeps only creations, matching the CREATE-only
                // registration. FileObserver delivers events on its own background thread, so this
                // tracking runs off the main thread.
                if( (event & FileObserver.CREATE) != 0 ) {
                    // The screen property always uses the simple class name, not
                    // getNameForAnalytics.
                    final ISAnalyticsDataBuilder data = ISAnalyticsDataBuilder.forTracking("batch.screenshot").with("screen", ISBaseHelperActivity.this.getClass().getSimpleName());

                    if(!mDbApi.getCurrentBatches().isEmpty()) {
                        // When batches are current, only the first one in the map's value order is
                        // attached. With no batches, the event carries just the screen name.
                        data.with( mDbApi.getCurrentBatches().values().toArray( new ISBatch[0] )[0] );
                    }

                    mAnalyticsApi.track(data);

                    Timber.tag(TAG).v("analytics onEvent " + event + " " + s);
                }
            }
        };

        mFileObserver.startWatching();
    }

    public void routeEvent(Uri uri) {
        // The router turns the URI into a route event. The result may be null, and onRouteEvent
        // then does nothing.
        onRouteEvent(mUrlRouter.getRoutingData(uri));
    }

    protected void onRouteEvent(ISApplicationUrlRouteEvents.ISBaseRouteEvent routeEvent) {
        if (routeEvent != null) {
            // An activity route builds an intent from the event's action, makes it explicit only
            // when a target class is given, and copies in the data and extras. A fragment route
            // opens the home activity at that URI. Any other event type is ignored.
            if(routeEvent instanceof ISApplicationUrlRouteEvents.ISActivityRouteEvent) {
                final ISApplicationUrlRouteEvents.ISActivityRouteEvent activityRouteEvent = (ISApplicationUrlRouteEvents.ISActivityRouteEvent) routeEvent;
                final Intent intent = new Intent(activityRouteEvent.action);
                if(activityRouteEvent.routeClass != null) {
                    intent.setClass(this, activityRouteEvent.routeClass);
                }
                intent.setData(activityRouteEvent.data);
                intent.putExtras(activityRouteEvent.bundle);
                startActivity(intent);
            } else if (routeEvent instanceof ISApplicationUrlRouteEvents.ISFragmentRouteEvent) {
                final ISApplicationUrlRouteEvents.ISFragmentRouteEvent fragmentRouteEvent = (ISApplicationUrlRouteEvents.ISFragmentRouteEvent) routeEvent;
                ISHomeActivity.show(this, fragmentRouteEvent.uri);
            }
        }
    }

    private boolean isLaunchFromHistory() {
        final int intentFlags = getIntent().getFlags();
        final int historyIntent = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
        // True only when the launching intent carries the launched-from-history flag.
        return (intentFlags & historyIntent) != 0;
    }

    private void trackScreenAppear() {
        final String screenNameForTracking = ISAnalyticsApi.getViewAppearEventName(getNameForAnalytics());
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking(screenNameForTracking));
    }

    private void trackScreenDisappear() {
        // Subclasses add their own properties to the shared builder just before it is sent.
        addCustomTracking(mTrackScreenData);
        mAnalyticsApi.track(mTrackScreenData);
    }
}
