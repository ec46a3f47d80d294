/*
 * Entry screen that clears demo mode, shows the logo, then decides where to go next. It reads the
 * stored driver on the io scheduler, refreshes it from the server within three seconds, and opens
 * either onboarding or the dashboard before closing itself. Both the success and the error path
 * end in onDriverFetched. The subscription is held in mDisposables and disposed in onDestroy.
 */
package com.instacart.instashopper.v2.auth;

import android.content.Intent;
import android.os.Bundle;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISFetchDriverResponse;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.onboarding.ISOnboardingActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISErrorController;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ISSplashActivity extends ISBaseHelperActivity {
  private static final String TAG = ISSplashActivity.class.getSimpleName();
  @Inject ISServerRequestApi mServerRequestApi;
  @Inject ISFeatureApi mFeatureApi;
  @Inject ISDbApi mDbApi;
  @Inject ISDemoModeApi mDemoModeApi;
  private CompositeDisposable mDisposables;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Reset demo mode
    mDemoModeApi.setDemoMode(ISDemoModeApi.DemoModeType.NONE);
    try {
      // A failure to set the logo is only logged, so routing below still runs.
      findViewById(R.id.is_splash_logo).setBackgroundResource(R.drawable.ic_shopper_app_logo);
    } catch (Throwable t) {
      Timber.tag(TAG).w(t, "could not set logo drawable");
    }
    mDisposables = new CompositeDisposable();
    // In RxJava 2, fromCallable fails on a null return, so a missing stored driver goes to the
    // error branch; the stored driver value itself is unused and only gates the fetch. A fetch
    // slower than three seconds also errors with a timeout. subscribeOn moves the read and fetch
    // to io, and results are handled on the main thread.
    mDisposables.add(Flowable.fromCallable(() -> mDbApi.getDriver())
        .flatMap(driver -> mServerRequestApi.fetchDriver())
        .timeout(3, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(
            response -> onDriverFetched(response.getData()),
            throwable -> {
              // The error is passed to ISErrorController first, then routing continues with null,
              // which leads to the dashboard.
              new ISErrorController<ISFetchDriverResponse>().handleError(this, throwable, mDisposables);
              onDriverFetched(null);
            }));
    Timber.tag(TAG).d("onCreate done %s, task %d, intent %s", this, getTaskId(), getIntent());
  }

  @Override
  protected void onDestroy() {
    // Disposing stops a pending fetch from routing after the activity is destroyed.
    mDisposables.dispose();
    super.onDestroy();
  }

  private void onDriverFetched(ISDriver driver) {
    // Onboarding is opened only when a driver exists, has pending steps and
    // hasIxrerexOnboardingChecklistType is true; a null driver or any false check shows the
    // dashboard.
    if (driver != null && driver.hasPendingOnboardingSteps() && driver.hasIxrerexOnboardingChecklistType()) {
      startActivity(new Intent(this, ISOnboardingActivity.class));
    } else {
      ISActivityUtil.showDashboard(this);
    }

    // Finishing removes the splash screen, so Back does not return to it.
    finish();
  }

}
