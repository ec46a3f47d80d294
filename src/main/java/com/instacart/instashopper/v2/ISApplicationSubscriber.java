/*
 * Application-wide Otto subscriber that reacts to job-processor failures. On a fatal API error it
 * restarts the UI into the splash or home screen, shows any message, then clears the job queue
 * after a delay and resets true-time state. On a single job failure it shows a toast and
 * rebroadcasts a failure event.
 */
package com.instacart.instashopper.v2;

import android.content.Intent;
import android.widget.Toast;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.auth.ISSplashActivity;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.job.ISOrderItemTapeJobIface;
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncService;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ISApplicationSubscriber {

	private static final String TAG = ISApplicationSubscriber.class.getSimpleName();

	@Inject ISDbApi mDbApi;

	@Inject ISTapeJobQueue mJobQueue;
	@Inject ILEventBus mEventBus;
	@Inject ISApplication mApplication;
	@Inject ISTrueTime mTrueTime;
	@Inject ISOrderApi mOrderApi;

	public ISApplicationSubscriber() {
		// Injection has to come before register, because mEventBus is null until injected.
		ISDaggerUtil.inject(this);

		mEventBus.register(this);
	}

	@Subscribe
	public void onFatalApiErrorResponseEventReceived(ISTapeJobProcessorService.FatalApiErrorResponseEvent event) {

		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from the Application context,
		// and FLAG_ACTIVITY_CLEAR_TASK drops the existing back stack so only the chosen screen
		// remains.
		mApplication.startActivity(new Intent(mApplication, event.upgrade ? ISSplashActivity.class : ISHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

		String msg = event.errorMessage;
		// An empty or missing message produces no toast, only the log line.
		if(ILT.isNotEmpty(msg)) {
			Toast.makeText(mApplication, msg, Toast.LENGTH_LONG).show();
		}

		Timber.tag(TAG).i("onFatalApiErrorResponseEventReceived " + event.errorMessage);

		// Waits one second, then clearQueue's completable runs; doOnComplete runs only if clearing
		// succeeds, and it executes on the thread where clearQueue completes because observeOn
		// comes after it. Any error skips the true-time reset and is only logged.
		Flowable.just(0)
			.delay(1, TimeUnit.SECONDS)
			.flatMapCompletable(o -> mJobQueue.clearQueue())
			.doOnComplete(() -> {
				mTrueTime.clearCachedInfo(mApplication);
				mApplication.startService(new Intent(mApplication, ISTrueTimeSyncService.class));
			})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				() -> {},
				throwable -> Timber.tag(TAG).w(throwable, "Error inside onFatalApiErrorResponseEventReceived chain")
			);
	}

	@Subscribe
	public void onJobFailure(ISTapeJobProcessorService.TapeJobFailedEvent event) {

		// For jobs that are not order-item jobs the name stays empty, so the message is formatted
		// with a blank item name.
		String name = "";
		if(event.job instanceof ISOrderItemTapeJobIface) {
			name = ((ISOrderItemTapeJobIface) event.job).getOrderItem().getItem().getDisplayName();
		}

		Toast.makeText(mApplication, mApplication.getString(R.string.is_orderitem_update_failed, name, event.error), Toast.LENGTH_LONG).show();
		// Posted after the toast so other subscribers can react without knowing about the failed
		// job.
		mEventBus.post(new ISOrderItemUpdateFailedEvent());
	}

	public static class ISOrderItemUpdateFailedEvent {}
}
