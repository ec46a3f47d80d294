/*
 * Runs one TrueTime NTP sync for each start request on an I/O thread and reports the result.
 * onStartCommand builds a one-item Flowable. That Flowable claims the shared jobCurrentlyRunning
 * flag under the service's lock, resolves the NTP host through dnsResolver and hands the addresses
 * to trueTimeRx.initializeNtp. A returned timestamp array goes to trackTrueTimeInit, and any
 * error, including a failed lookup, goes to trackTrueTimeFailure. Only the request that claimed
 * the flag clears it, so a start that overlaps a running sync is dropped rather than queued.
 */
package com.instacart.instashopper.v2.job

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import com.instacart.instashopper.v2.experiment.ISFeatureApi
import com.instacart.instashopper.v2.ext.toStringServerFormat
import com.instacart.instashopper.v2.network.ISDns
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.util.ISDateUtil
import com.instacart.instashopper.v2.util.ISLogExternalIndicator
import com.instacart.instashopper.v2.util.ISTrueTime
import com.instacart.library.truetime.InvalidNtpServerResponseException
import com.rollbar.android.Rollbar
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

/**
 * A [Service] that initializes TrueTime from NTP and tracks the device clock offset, or the failure.
 */

class ISTrueTimeSyncService : Service() {

    private val TAG = ISTrueTimeSyncService::class.java.simpleName
    @Inject
    lateinit var analyticsApi: ISAnalyticsApi
    @Inject
    lateinit var featureApi: ISFeatureApi
    @Inject
    lateinit var trueTimeRx: ISTrueTime
    @Inject
    lateinit var dnsResolver: ISDns
    @Inject
    lateinit var logExternally: ISLogExternalIndicator
    @Inject
    lateinit var dateUtil: ISDateUtil

    /**
     * Shared across start requests and true while an NTP sync is in flight; the filter and
     * doFinally access it under the service lock.
     */
    private var jobCurrentlyRunning = false

    override fun onCreate() {
        super.onCreate()
        // Fills the @Inject fields, which onStartCommand and the tracking methods rely on.
        ISDaggerUtil.inject(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Timber.tag(TAG).v("ISTrueTimeSyncService onStartCommand [jobAlreadyRunning: $jobCurrentlyRunning]")

        // Each request keeps its own copy, so a dropped request never clears a flag owned by a
        // running one.
        var acquired = false
        Flowable.just(1)
                .filter {
                    // Test-and-set: the first request sees false, gets acquired true and passes. A
                    // request that arrives during a sync sees true and is filtered out, so its
                    // Flowable completes with nothing emitted.
                    synchronized(this@ISTrueTimeSyncService) {
                        acquired = !jobCurrentlyRunning
                        jobCurrentlyRunning = true
                        acquired
                    }
                }
                .doOnNext {
                    jobCurrentlyRunning = true
                    Timber.tag(TAG).d("Running TrueTime init now")
                }
                .flatMap { value ->
                    val resolvedNtpAddresses: List<InetAddress>
                    try {
                        // A lookup failure becomes an error item, so it reaches
                        // trackTrueTimeFailure instead of throwing out of the operator.
                        resolvedNtpAddresses = dnsResolver.lookup(ISDns.TT_HOST)
                    } catch (e: UnknownHostException) {
                        return@flatMap Flowable.error<LongArray>(e)
                    }

                    trueTimeRx.initializeNtp(resolvedNtpAddresses)
                }
                .doOnNext { trackTrueTimeInit(it) }
                .doFinally { if (acquired) synchronized(this@ISTrueTimeSyncService) { jobCurrentlyRunning = false } }
                .subscribeOn(Schedulers.io())
                .subscribe({ longResponse -> Timber.tag(TAG).v("TrueTime was initialized at " + Arrays.toString(longResponse)) },
                        { throwable -> trackTrueTimeFailure(throwable) })

        return Service.START_STICKY
    }

    private fun trackTrueTimeInit(trueTimeResponse: LongArray) {
        val trueTime = trueTimeRx.now()
        val uptime = SystemClock.elapsedRealtime()

        val deviceTime = Date()
        // Positive when the device clock is behind: TrueTime 12:00:00.000 and device 11:58:30.000
        // give +90000 ms, or 90.0 s.
        val deviceTimeOffsetMs = trueTime.time - deviceTime.time
        val analyticsData = ISAnalyticsDataBuilder.forTracking("true_time.time_offset")
                .with("device_time", deviceTime.toStringServerFormat())
                .with("true_time", trueTime.toStringServerFormat())
                .with("device_offset_sec", (deviceTimeOffsetMs / 1000.0).toDouble())
                .with("device_offset_ms", deviceTimeOffsetMs)
                .with("originate_time", trueTimeResponse[0])
                .with("receive_time", trueTimeResponse[1])
                .with("transmit_time", trueTimeResponse[2])
                .with("response_time", trueTimeResponse[3])
                .with("root_delay", trueTimeResponse[4])
                .with("dispersion", trueTimeResponse[5])
                .with("stratum", trueTimeResponse[6])
                .with("response_ticks", trueTimeResponse[7])
                .with("reference_time", referenceTime(trueTimeResponse))
                .with("reference_time_offset", deviceTime.time - referenceTime(trueTimeResponse))
                .with("uptime", uptime)

        analyticsApi.track(analyticsData)

        Timber.tag(TAG).d("TrueTimeRx init success")

        // only report offsets of at least one minute
        if (abs(deviceTimeOffsetMs) >= 60_000) {
            if (logExternally.canLog) {
                Rollbar.reportMessage("TrueTimeRx init success", "info", analyticsData.buildStringMap())
            }
        }
    }

    private fun trackTrueTimeFailure(throwable: Throwable) {
        val dataBuilder = ISAnalyticsDataBuilder.forTracking("true_time.unavailable")
                .with("error_message", throwable.localizedMessage)

        if (throwable is InvalidNtpServerResponseException) {
            // Property details are attached only when the exception names a property; an empty
            // value or "na" leaves just the error message.
            if (throwable.property.length > 0 && throwable.property != "na") {
                dataBuilder.with("true_time.fail.property", throwable.property)
                        .with("true_time.fail.property.actual", throwable.actualValue)
                        .with("true_time.fail.property.expected", throwable.expectedValue)
            }
        }

        analyticsApi.track(dataBuilder)

        Timber.tag(TAG).d(throwable, "TrueTimeRx init failed")

        if (logExternally.canLog) {
            val message = throwable.message
            // these indicate network errors, which are not reported
            if (message == null || (!message.contains("Operation not permitted")
                            && !message.contains("Network is unreachable"))) {
                Rollbar.reportException(throwable, "warning", "TrueTimeRx init failed", dataBuilder.buildStringMap())
            }
        }
    }

    private fun referenceTime(response: LongArray): Long {
        // The server time at the moment the response arrived, found by adding the clock offset to
        // the response time; with the clockOffset example, 1030 + 500 = 1530.
        return response[3] + clockOffset(response)
    }

    private fun clockOffset(response: LongArray): Long {
        // NTP offset ((receive - originate) + (transmit - response)) / 2 with integer division.
        // For example, originate 1000, receive 1510, transmit 1520 and response 1030 give (510 +
        // 490) / 2 = 500.
        return (response[1] - response[0] + (response[2] - response[3])) / 2
    }
}
