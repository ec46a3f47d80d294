/*
 * Runs the dashboard's health checks and turns each one into a stream of ComponentStatus values.
 * Each check is an inner class whose status() Flowable maps a probe result to ok, warning or
 * error: a status page component state, ping loss, cached SNTP age, a CDN download or free disk
 * space. Each check also publishes its final status to the shared globalStatus processor while
 * holding a lock on this object. GlobalIndicatorComponent listens to that processor and decides
 * when the overall status changes. newComponentList must be called first, because it creates the
 * processor and resets the counter and previous status that the checks share.
 */
package com.instacart.instashopper.v2.health

import android.content.res.Resources
import android.os.Environment
import android.os.StatFs
import android.support.annotation.StringRes
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.image.ISImageProcessApi
import com.instacart.instashopper.v2.util.ISTrueTime
import com.stealthcopter.networktools.Ping
import io.reactivex.Flowable
import io.reactivex.exceptions.Exceptions
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import okio.Okio
import timber.log.Timber

/**
 * Builds the checking placeholder that some checks emit before their result. It is concatenated
 * outside each doOnNext, so it never reaches globalStatus.
 */
fun createLoadingStatus(defaultName: String, defaultDescription: String)
        = ISHealthDashboardComponent.ComponentStatus(
        defaultName,
        ISHealthDashboardComponent.ComponentStatus.Status.checking,
        defaultDescription)

@Singleton
class ISHealthDashboardApi @Inject constructor(
  statusPageServer: ISHealthDashboardEndpoint,
  app: ISApplication,
  trueTime: ISTrueTime
) {

  internal val TAG = ISHealthDashboardApi::class.java.simpleName

  // Built once on first access, and every later newComponentList call returns this same instance.
  // The global indicator sits at index 0, followed by nine checks, and components.size (10) is the
  // target count that the indicator compares against.
  internal val components by lazy {
    arrayListOf<ISHealthDashboardComponent>(
      GlobalIndicatorComponent(),
      PingStatusComponent(app),
      StatusPageIoComponent(
        statusPageServer,
        app.resources,
        app.resources.getString(R.string.is_statusPage_notifications_componentId),
        R.string.is_statusCheck_PushNotificationName,
        R.string.is_statusCheck_PushNotificationDescription
      ),
      StatusPageIoComponent(
        statusPageServer,
        app.resources,
        app.resources.getString(R.string.is_statusPage_batchAssignments_componentId),
        R.string.is_statusCheck_BatchingName,
        R.string.is_statusCheck_BatchingDescription
      ),
      StatusPageIoComponent(
        statusPageServer,
        app.resources,
        app.resources.getString(R.string.is_statusPage_apiWebShoppers_componentId),
        R.string.is_statusCheck_shopperApiName,
        R.string.is_statusCheck_shopperApiDescription
      ),
      StatusPageIoComponent(
        statusPageServer,
        app.resources,
        app.resources.getString(R.string.is_statusPage_webInstacartShoppers_componentId),
        R.string.is_statusCheck_shopperWebName,
        R.string.is_statusCheck_shopperWebDescription
      ),
      TrueTimeStatusComponent(trueTime, app),
      StatusPageIoComponent(
        statusPageServer,
        app.resources,
        app.resources.getString(R.string.is_statusPage_apiWebCatalog_componentId),
        R.string.is_statusCheck_catalogApiName,
        R.string.is_statusCheck_catalogApiDescription
      ),
      CdnDownloadStatusComponent(app, statusPageServer),
      DiskSpaceStatusComponent(app)
    )
  }

  // Starts at 1 in newComponentList, so with ten components it reaches 10 once the nine other
  // checks have reported.
  private lateinit var completedChecks: AtomicInteger
  // A PublishProcessor delivers only to subscribers present when onNext runs, so any status
  // published before the indicator subscribes is not counted.
  private lateinit var globalStatus: PublishProcessor<ISHealthDashboardComponent.ComponentStatus>
  // Holds the last non-ok status the indicator let through. Ok results never change it.
  private lateinit var prevStatus: ISHealthDashboardComponent.ComponentStatus.Status

  /**
   * Call this before using this api, otherwise weird things may happen
   */
  fun newComponentList(): List<ISHealthDashboardComponent> {
    // Until this runs, these lateinit fields are unset, and any status stream that reads them
    // throws.
    completedChecks = AtomicInteger(1)
    globalStatus = PublishProcessor.create()
    prevStatus = ISHealthDashboardComponent.ComponentStatus.Status.checking
    return components
  }

  /**
   * Makes sure the bar turns the color it should be when all the checks were done already.
   */
  internal inner class GlobalIndicatorComponent : ISHealthDashboardComponent {
    override fun title() = ""

    override fun defaultDescription(): String = ""

    /**
     * Emits a status only when the overall indicator should change. Each non-checking status
     * increments completedChecks. Warnings and errors pass when their level is at least
     * prevStatus's level, and that status then becomes prevStatus. An ok passes only when the
     * count equals components.size and the same level test holds. For example, nine oks raise the
     * count from 1 to 10, so only the ninth ok reaches the level test.
     */
    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {
      return globalStatus.filter {
        Timber.tag("KG").d("status is ${it.status} (checking is filtered)")
        it.status != ISHealthDashboardComponent.ComponentStatus.Status.checking
      }.doOnNext {
        completedChecks.incrementAndGet()
        Timber.tag("KG").d("completed checks ${completedChecks.toString()}")
        if (it.status == ISHealthDashboardComponent.ComponentStatus.Status.error) {
          Timber.tag("KG").d("one of the checks is an error (short-circuiting)")
          // Once any check errors, the run counts as complete. Later statuses still increment the
          // count past the total, so no ok passes after that.
          completedChecks.set(components.size)
        }
      }.filter { cs ->
        Timber.tag("KG").d("prev status %s [%d] - current status %s [%d] - completed checks %d",
          prevStatus.name, prevStatus.level, cs.status.name, cs.status.level, completedChecks.get())
        val allChecksCompleted = components.size == completedChecks.get()
        val updatingToHigherLevelStatus = prevStatus.level <= cs.status.level
        when (cs.status) {
          ISHealthDashboardComponent.ComponentStatus.Status.ok -> allChecksCompleted && updatingToHigherLevelStatus
          else -> {
            if (updatingToHigherLevelStatus) {
              // The filter changes prevStatus as a side effect, so its result depends on earlier
              // emissions in the same run.
              prevStatus = cs.status
              true
            } else {
              false
            }
          }
        }
      }
    }
  }

  // Checks one component on the status page endpoint, chosen by componentId. The page id and OAuth
  // token come from string resources and are sent with each request.
  internal inner class StatusPageIoComponent(
    private val statusPageServer: ISHealthDashboardEndpoint,
    res: Resources,
    private val componentId: String,
    @StringRes defaultServiceNameRes: Int,
    @StringRes defaultDescriptionRes: Int
  ) : ISHealthDashboardComponent {
    private val instacartStatusPageId = res.getString(R.string.is_statusPage_pageId)
    private val statusPageOAuthToken = res.getString(R.string.is_statusPage_oAuthToken)
    val defaultDescription = res.getString(defaultDescriptionRes)
    val defaultName = res.getString(defaultServiceNameRes)

    override fun title() = defaultName

    override fun defaultDescription() = defaultDescription

    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {
      val statusPageResult = statusPageServer.getPageComponent(
        statusPageOAuthToken, instacartStatusPageId, componentId
      ).map {
        // Matching ignores case: operational maps to ok, degraded_performance to warning, and any
        // other value to error.
        val status = when {
          ("operational").equals(it.status, true) ->
            ISHealthDashboardComponent.ComponentStatus.Status.ok
          ("degraded_performance").equals(it.status, true) ->
            ISHealthDashboardComponent.ComponentStatus.Status.warning
          else ->
            ISHealthDashboardComponent.ComponentStatus.Status.error
        }
        // The result carries the description returned by the status page, not the default one.
        ISHealthDashboardComponent.ComponentStatus(
          defaultName,
          status,
          it.description
        )
      }.onErrorReturn { throwable ->
        Timber.tag(TAG).w(throwable, "Error when making status page check")
        // A failed request is shown as a warning with the default description, not as an error.
        ISHealthDashboardComponent.ComponentStatus(defaultName,
          ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription)
      }.doOnNext {
        // Only the final result is published. The lock serializes onNext calls coming from checks
        // on different threads.
        synchronized(this@ISHealthDashboardApi) { globalStatus.onNext(it) }
      }

      // Subscribers see the placeholder first and then the result. subscribeOn moves both onto the
      // io scheduler.
      return Flowable.concat(
        Flowable.just(createLoadingStatus(defaultName, defaultDescription)),
        statusPageResult
      ).subscribeOn(Schedulers.io())
    }
  }

  internal inner class TrueTimeStatusComponent(
    val trueTime: ISTrueTime,
    private val app: ISApplication
  ) : ISHealthDashboardComponent {
    val defaultDescription = app.getString(R.string.is_statusCheck_trueTimeDescription)
    val defaultName = app.getString(R.string.is_statusCheck_trueTimeName)

    override fun title() = defaultName

    override fun defaultDescription() = defaultDescription

    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {

      // Read when status() is called, not on subscription. -1 is the default when the key is
      // absent.
      val cachedSntpTime = app.getSharedPreferences("com.instacart.library.truetime.shared_preferences", 0)
        .getLong("com.instacart.library.truetime.cached_sntp_time", -1L)

      // fromCallable defers the age calculation and the clock test until subscription, and they
      // run on the subscribing thread.
      return Flowable.fromCallable {
        val MILLI_TO_MINUTES = 1000 * 60
        // Age of the cached SNTP time in minutes
        val differenceInMinutes = ((Date().time - cachedSntpTime) / (MILLI_TO_MINUTES)).toInt()
        // Hours are truncated: 479 minutes gives 7 and is not old, while 480 gives 8 and is.
        val isOlderThan8Hrs = (differenceInMinutes / 60) >= 8
        // Order matters. An uninitialized clock is an error before age is checked. If there is no
        // cache, the -1 default makes the age huge, so it reads as very old. A 95-minute age is
        // under 8 hours but at least 30 minutes, so it gives a warning.
        when {
          (!trueTime.isInitialized) -> ISHealthDashboardComponent.ComponentStatus("TrueTime (unavailable)", ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
          isOlderThan8Hrs -> ISHealthDashboardComponent.ComponentStatus("TrueTime(very old)", ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
          (differenceInMinutes >= 30) -> ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription +"(older than 30 mts)")
          else -> ISHealthDashboardComponent.ComponentStatus("TrueTime", ISHealthDashboardComponent.ComponentStatus.Status.ok, defaultDescription)
        }
      }.doOnNext {
        synchronized(this@ISHealthDashboardApi) { globalStatus.onNext(it) }
      }
    }
  }

  internal inner class PingStatusComponent(app: ISApplication) : ISHealthDashboardComponent {
    /**
     * The host comes from the ping.host system property, or a fixed default host when the property
     * is not set.
     */
    private val externalServer = System.getProperty("ping.host", "aws.amazon.com")
    val defaultDescription = app.getString(R.string.is_statusCheck_pingCheckDescription, externalServer)
    val defaultName = app.getString(R.string.is_statusCheck_pingCheckName)

    override fun title() = defaultName

    override fun defaultDescription() = defaultDescription

    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {

      return Flowable.just(externalServer).map { ipAddress ->
        try {
          // Sends five pings with a 1000 ms timeout each. An unknown host is rethrown unchecked,
          // so onErrorReturn below turns it into an error status.
          Ping.onAddress(ipAddress).setTimes(5).setTimeOutMillis(1000).doPing()
        } catch (e: UnknownHostException) {
          throw Exceptions.propagate(e)
        }

      }.map { pingResult ->
        if (!pingResult.isReachable) {
          ISHealthDashboardComponent.ComponentStatus("Ping check", ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
        } else {
          // Loss is parsed from the ping's full text. For "20% packet loss" the group is 20 and
          // the name gets " (20% loss)" appended. Any nonzero loss is a warning.
          val pattern = Pattern.compile("(\\d+)% packet loss")
          val matcher = pattern.matcher(pingResult.fullString)
          if (matcher.find()) {
            val packetLossStr = matcher.group(1)
            val packetLoss = Integer.parseInt(packetLossStr)
            val serviceName = String.format("%s (%d%% loss)", defaultName, packetLoss)
            when (packetLoss) {
              0 ->
                ISHealthDashboardComponent.ComponentStatus(serviceName, ISHealthDashboardComponent.ComponentStatus.Status.ok, defaultDescription)
              else ->
                ISHealthDashboardComponent.ComponentStatus(serviceName, ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription)
            }
          } else {
            // Output with no loss figure is a warning, not an error.
            ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription)
          }
        }
      }.onErrorReturn {
        // Any failure in the steps above, including an unknown host, becomes an error.
        ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
      }.doOnNext {
        synchronized(this@ISHealthDashboardApi) { globalStatus.onNext(it) }
      }
    }
  }

  internal inner class DiskSpaceStatusComponent(app: ISApplication) : ISHealthDashboardComponent {
    private val MEGA_BYTE = 1024L * 1024L

    val defaultName = app.getString(R.string.is_statusCheck_diskSpaceName)
    val defaultDescription = app.getString(R.string.is_statusCheck_diskSpaceDescription)

    override fun title() = defaultName

    override fun defaultDescription() = defaultDescription

    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {
      // Flowable.just evaluates freeSpace immediately on the calling thread when status() is
      // called. The false argument measures the data directory's filesystem.
      return Flowable.just(freeSpace(false)).map { freeDiskSpace ->
        val serviceName = String.format("%s (%sMB)", defaultName, freeDiskSpace)
        when {
          // Thresholds in MB: under 200 is an error, over 400 is ok, and 200 to 400 inclusive is a
          // warning, so 300 gives a warning.
          freeDiskSpace < 200 ->
            ISHealthDashboardComponent.ComponentStatus(serviceName, ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
          freeDiskSpace > 400 ->
            ISHealthDashboardComponent.ComponentStatus(serviceName, ISHealthDashboardComponent.ComponentStatus.Status.ok, defaultDescription)
          else ->
            ISHealthDashboardComponent.ComponentStatus(serviceName, ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription)
        }
      }.doOnNext {
        synchronized(this@ISHealthDashboardApi) { globalStatus.onNext(it) }
      }
    }

    private fun freeSpace(external: Boolean): Int {
      val stats = getStats(external)
      // Multiplied as Long and then truncated to whole MB, so 1,572,864 bytes gives 1.
      val size = stats.availableBlocksLong * stats.blockSizeLong

      return (size / MEGA_BYTE).toInt()
    }

    private fun getStats(external: Boolean): StatFs {
      var path: String
      if (external) {
        path = Environment.getExternalStorageDirectory().absolutePath
      } else {
        path = Environment.getDataDirectory().absolutePath
      }

      return StatFs(path)
    }
  }

  // Downloads a test file into the image cache directory and passes if the file exists afterwards.
  internal inner class CdnDownloadStatusComponent(app: ISApplication, private val statusPageServer: ISHealthDashboardEndpoint) : ISHealthDashboardComponent {
    val defaultName = app.getString(R.string.is_statusCheck_cdnDownloadName)
    val defaultDescription = app.getString(R.string.is_statusCheck_cdnDownloadDescription)
    val cacheDirAbsolutePath = ISImageProcessApi.getCacheDir(app).absolutePath

    private val cdnTestFileUrl = app.getString(R.string.is_statusPage_cdnTestFileUrl)

    override fun title() = defaultName

    override fun defaultDescription() = defaultDescription

    override fun status(): Flowable<ISHealthDashboardComponent.ComponentStatus> {
      return statusPageServer.cdnDownloadTest("https://$cdnTestFileUrl").map { response ->
        val file = File(cacheDirAbsolutePath, "cdn_test_image")
        // Any old copy is deleted first, so the exists check below reflects only this download.
        if(file.exists()) {
          file.delete()
        }
        try {
          // use closes both the response source and the file sink even if readAll throws. An
          // IOException is rethrown unchecked so onErrorReturn handles it.
          response.source().use { source ->
            val sink = Okio.sink(file)
            sink.use {
              source.readAll(it)
            }
          }
        } catch (e: IOException) {
          throw Exceptions.propagate(e)
        }

        if (file.exists()) {
          ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.ok, defaultDescription)
        } else {
          ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.error, defaultDescription)
        }
      }.onErrorReturn { throwable ->
        Timber.tag(TAG).w(throwable, "Error when attempting to download cdn test file")
        // Any download or write failure becomes a warning, not an error.
        ISHealthDashboardComponent.ComponentStatus(defaultName, ISHealthDashboardComponent.ComponentStatus.Status.warning, defaultDescription)
      }.doOnNext {
        synchronized(this@ISHealthDashboardApi) { globalStatus.onNext(it) }
      }.let { result ->
        Flowable.concat(
          Flowable.just(createLoadingStatus(defaultName, defaultDescription)),
          result
        )
      }
    }
  }
}
