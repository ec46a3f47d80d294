/*
 * Sets up process-wide services at startup and tracks whether any activity is visible. onCreate
 * builds the dependency graph first, because the database, logging and token steps after it read
 * injected fields. It then wires up crash reporting, the Rx error handler and an ANR watchdog.
 * Activities report themselves through registerActivity and unregisterActivity, which maintain a
 * counter. When the counter falls to zero, a delayed task saves the database, and a registration
 * that arrives before the delay ends cancels that task. logout clears session state, rebuilds the
 * graph and plants the log trees again.
 */
package com.instacart.instashopper.v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.digits.sdk.android.Digits;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.FirebaseApp;
import com.instacart.instashopper.v2.api.ISCleanupApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.bugreporting.ISBugOverlayService;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncServiceKt;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISLogExternalTree;
import com.instacart.instashopper.v2.util.ISUncaughtExceptionHandler;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.rollbar.android.Rollbar;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class ISApplication extends MultiDexApplication {

  public static final String TAG = ISApplication.class.getSimpleName();

  /**
   * Milliseconds between the last activity unregistering and the dispose task saving the database.
   * A registration within this window cancels the save.
   */
  private static final int SHUTDOWN_INTERVAL_MILIS = 500;

  @Inject
  ILEventBus mEventBus;
  @Inject
  ISConfiguration mConfiguration;
  @Inject
  ISDbApi mDbApi;
  @Inject
  ISCleanupApi mCleanupApi;
  @Inject
  ISDemoModeApi mDemoModeApi;
  @Inject
  ISFeatureApi mFeatureApi;
  @Inject
  ISImageApi mImageApi;
  @Inject
  ISLocationApi mLocationApi;
  @Inject
  ISOfflineModeApi mOfflineModeApi;
  @Inject
  ISServerDispatcher mServerDispatcher;
  @Inject
  ISServerRequestApi mServerRequestApi;
  @Inject
  ISTapeJobQueue mJobQueue;
  @Inject
  ISAnalyticsApi mAnalyticsApi;
  @Inject
  ISApplicationSubscriber mApplicationSubscriber;
  @Inject
  @LogExternally
  boolean mLogExternally;

  private int mActivityCounter;
  private Timer mTimer = new Timer();
  /**
   * The pending save task, or null when none is pending. It is read and written only while holding
   * this object's lock.
   */
  private TimerTask mDisposeTask;

  private ANRWatchDog anrWatchDog = new ANRWatchDog();

  @Override public void onCreate() {
    super.onCreate();
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    ISModuleProvider moduleProvider = new ISModuleProvider(this);

    // Must come before the steps below, which read injected fields such as mConfiguration,
    // mLogExternally and mServerRequestApi.
    ISDaggerUtil.buildDependencies(this, moduleProvider.getProductionModules());

    setupRealmDatabase();

    initLogging();

    initFabric();

    FirebaseApp.initializeApp(this);

    // Installed after the crash-reporting kits start, so it replaces whatever default handler is
    // in place at that point.
    Thread.setDefaultUncaughtExceptionHandler(new ISUncaughtExceptionHandler(this));

    //Pre-check if user is logged-in on application start
    String accessToken = mConfiguration.readAccessToken();
    // Only a non-empty stored token is handed to the request API; a null or empty token leaves it
    // unset.
    if (ILT.isNotEmpty(accessToken)) {
      mServerRequestApi.setToken(accessToken);
    }

    ISFontApi.overrideFont("fonts/Roboto-Regular.ttf");

    ISTrueTimeSyncServiceKt.runTrueTimeSyncerInBackground(this);

    mEventBus.register(this);

    setRxErrorHandler();

    // Reports only the main thread's stack, and this listener logs each detected hang as an error
    // through Timber.
    anrWatchDog
        .setReportMainThreadOnly()
        .setANRListener(new ANRWatchDog.ANRListener() {
          @Override public void onAppNotResponding(ANRError anrError) {
            Timber.tag(TAG).e(anrError, "ANR detected");
          }
        })
        .start();

    Timber.tag(TAG).d("--- onCreate");
  }

  @Override public void onTerminate() {
    super.onTerminate();
    Timber.tag(TAG).d("--- onTerminate");
  }

  @Override public void onTrimMemory(int level) {
    super.onTrimMemory(level);

    // TRIM_MEMORY_UI_HIDDEN and every higher level, such as the background and complete levels,
    // clear the in-memory image cache. Lower running levels keep the cache.
    if (level >= TRIM_MEMORY_UI_HIDDEN) {
      //Clear the image cache if we detect that our app is suspending
      mImageApi.getImageService().clearMemoryCache();
    }
  }

  public void registerActivity(Activity activity) {
    mEventBus.register(activity);
    mActivityCounter++;

    synchronized (this) {
      // The location check runs only when no save was pending. Example: the last activity
      // unregisters, and a new one registers 200 ms later, within the 500 ms delay. The pending
      // save is cancelled and the location check is skipped.
      if (mDisposeTask != null) {
        mDisposeTask.cancel();
        mDisposeTask = null;
      } else {
        mLocationApi.checkStateChanged();
      }
    }

    // The bug-report overlay needs the feature flag, the user setting and isPhoenixBuild returning
    // false, all three together.
    if (mFeatureApi.hasBugReporting() && mConfiguration.hasBugReportEnabled()
        && !ISConfiguration.isPhoenixBuild()) {
      checkDrawOverlayPermission(activity);
    }

    if (!isLoggedIn()) {
      Timber.tag(TAG).i("current user not logged in");
    }
  }

  public void unregisterActivity(Activity activity) {
    mActivityCounter--;
    mEventBus.unregisterSilently(activity);

    // Only the transition to zero stops the overlay service and schedules the save.
    if (mActivityCounter == 0) {
      stopService(new Intent(getApplicationContext(), ISBugOverlayService.class));
      mTimer.schedule(getDisposeTask(), SHUTDOWN_INTERVAL_MILIS);
    }
  }

  public void onSyncSuccess() {
    // Posts only when the database holds a driver, so subscribers never receive null.
    if (mDbApi.getDriver() != null) {
      mEventBus.post(mDbApi.getDriver());
    }
  }

  public Timer getTimer() {
    return mTimer;
  }

  public ISDemoModeApi getDemoModeApi() {
    return mDemoModeApi;
  }

  @Deprecated
  public ISImageApi getImageApi() {
    return mImageApi;
  }

  @Deprecated
  public ILEventBus getEventBus() {
    return mEventBus;
  }

  public ISConfiguration getConfiguration() {
    return mConfiguration;
  }

  public boolean isOffline() {
    return mOfflineModeApi.isOffline();
  }

  public boolean isInBackground() {
    return mActivityCounter == 0;
  }

  public ISTapeJobQueue getJobQueue() {
    return mJobQueue;
  }

  public ISFeatureApi getFeatureApi() {
    return mFeatureApi;
  }

  public void logout() {
    mJobQueue.clearQueue();
    mConfiguration.clearSomeSharedPreferences();
    Digits.clearActiveSession();
    mCleanupApi.deleteLocalDatabase();
    mServerDispatcher.shutdown();
    mServerRequestApi.setToken(null);
    mLocationApi.checkStateChanged();

    // Rebuilds the graph with the single-argument overload rather than the production module list
    // used in onCreate.
    ISDaggerUtil.buildDependencies(this);

    // Removes every tree before initLogging plants again. Otherwise each logout would add one more
    // tree and duplicate every log line.
    Timber.uprootAll();

    initLogging();
  }

  public void checkDrawOverlayPermission(Activity activity) {
    /** check if we already  have permission to draw over other apps */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + getPackageName()));
      activity.startActivityForResult(intent, ISActivityUtil.RequestCodes.OVERLAY_PERMISSION);
    } else {
      startService(new Intent(this, ISBugOverlayService.class));
    }
  }

  public void onDbLoaded(ISDriver driver) {
    onDriverUpdate(driver);

    mAnalyticsApi.trackAppLaunch(driver);
  }

  public void onDriverUpdate(ISDriver driver) {
    // The external log tree receives the driver only when logging externally; the location check
    // runs in every case.
    if (mLogExternally) {
      ISLogExternalTree.Companion.onConfigurationChange(driver);
    }
    mLocationApi.checkStateChanged(driver);
  }

  private void setupRealmDatabase() {
    Realm.init(this);
    // When the stored model no longer matches schema version 0, deleteRealmIfMigrationNeeded
    // deletes the file instead of migrating it, so local data is lost rather than the database
    // failing to open.
    RealmConfiguration config = new RealmConfiguration.Builder()
        .name("instashopper.realm")
        .deleteRealmIfMigrationNeeded()
        .schemaVersion(0)
        .build();
    Realm.setDefaultConfiguration(config);
  }

  private void initFabric() {
    final CrashlyticsCore core = new CrashlyticsCore.Builder().build();

    final TwitterAuthConfig authConfig =
        new TwitterAuthConfig(getString(R.string.twitter_consumer_key),
            getString(R.string.twitter_consumer_secret));

    Fabric.with(this, new TwitterCore(authConfig),
        new Digits.Builder().withTheme(R.style.is_digitsTheme).build(),
        new Crashlytics.Builder().core(core).build());
  }

  private void initLogging() {
    // Without external logging, only the debug tree is planted. With it, logs go to the external
    // tree and to Rollbar. Rollbar runs under the release environment, with its own
    // uncaught-exception reporting off, logcat attached and caught exceptions defaulting to
    // warning.
    if (!mLogExternally) {
      Timber.plant(new Timber.DebugTree());
    } else {
      Timber.plant(new ISLogExternalTree(getString(R.string.loggly_token)));
      String rollbarToken = getString(R.string.rollbar_client_token);
      Rollbar.init(this, rollbarToken, "release");
      Rollbar.setReportUncaughtExceptions(false);
      Rollbar.setIncludeLogcat(true);
      Rollbar.setDefaultCaughtExceptionLevel("warning");
    }
  }

  /**
   * Reuses the pending task or makes a new one. The task clears the field when it starts running,
   * so the next background transition creates a fresh TimerTask, since one cannot be scheduled twice.
   */
  private synchronized TimerTask getDisposeTask() {
    if (mDisposeTask == null) {
      mDisposeTask = new TimerTask() {
        @Override public void run() {
          Timber.tag(TAG).v("running dispose task");
          synchronized (ISApplication.this) {
            // Clears the field only while it still points to this task, so a newer task created in
            // the meantime is kept.
            if (mDisposeTask == this) {
              mDisposeTask = null;
            }
          }
          // The save runs outside the lock, so registerActivity is not held up while the database
          // is written.
          mDbApi.save();
        }
      };
    }
    return mDisposeTask;
  }

  private boolean isLoggedIn() {
    return mServerDispatcher.getToken() != null;
  }

  private void setRxErrorHandler() {
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override public void accept(Throwable e) throws Exception {
        Timber.tag(TAG).w(e, "Undeliverable exception received");
        // Unwraps one level only. A null cause matches none of the checks below and is only logged
        // by the warning above.
        if (e instanceof UndeliverableException) {
          e = e.getCause();
        }
        if ((e instanceof IOException) || (e instanceof SocketException) || (e
            instanceof InterruptedException)) {
          // fine, irrelevant network problem or API that throws on cancellation
          return;
        }
        // NullPointerException, IllegalArgumentException and IllegalStateException go to the
        // current thread's uncaught-exception handler. Every other type ends after the warning
        // log.
        if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
          // that's likely a bug in the application
          Thread.currentThread().getUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
          return;
        }
        if (e instanceof IllegalStateException) {
          // that's a bug in RxJava or in a custom operator
          Thread.currentThread().getUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
          return;
        }
      }
    });
  }
}
