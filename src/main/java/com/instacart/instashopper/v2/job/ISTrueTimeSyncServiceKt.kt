/*
 * Starts ISTrueTimeSyncService immediately and then every five minutes, skipping any tick where
 * the app is offline or in the background. startService runs on an I/O thread and the log runs on
 * the main thread. Disposing the returned Disposable stops the timer, and the service itself drops
 * starts that overlap a sync still running.
 */
@file:JvmName("ISTrueTimeSyncServiceKt")

package com.instacart.instashopper.v2.job

import android.content.Intent
import com.instacart.instashopper.v2.ISApplication
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Starts [ISTrueTimeSyncService] every five minutes while the app is online and in the foreground.
 */

fun runTrueTimeSyncerInBackground(app: ISApplication): Disposable {
    return Flowable.interval(0, 5, TimeUnit.MINUTES)
            .filter { !app.isOffline() }
            .filter { !app.isInBackground() }
            .doOnNext { app.startService(Intent(app, ISTrueTimeSyncService::class.java)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.tag(ISApplication.TAG).d("TrueTime Syncer called")
            }, { throwable -> Timber.tag(ISApplication.TAG).w(throwable, "Error when running TrueTime Syncer") })
}
