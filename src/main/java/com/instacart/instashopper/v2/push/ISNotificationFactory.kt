/*
 * Turns an incoming push payload, a map of string pairs, into app behaviour. Every push is first
 * tracked in analytics and acknowledged to the server. The presenter then classifies it, and the
 * push is handled in exactly one of these ways: an event posted on the bus, a saved sticky alert,
 * a patch applied to a stored delivery, a system notification, or nothing at all. The init block
 * injects all dependencies at construction, so the lateinit fields are set before any method runs.
 * The helpers below build the alert text, the title, the bundle and the intents for the
 * notification.
 */
package com.instacart.instashopper.v2.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.NotificationCompat

import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity
import com.instacart.instashopper.v2.dashboard.ISHomeActivity
import com.instacart.instashopper.v2.ext.toStringServerFormat
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService
import com.instacart.instashopper.v2.location.ISLocationApi
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISWorkflow
import com.instacart.instashopper.v2.network.ISInstacartServer
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint
import com.instacart.instashopper.v2.network.ServerShopperApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.util.ISLogExternalIndicator
import com.instacart.library.ILEventBus
import com.rollbar.android.Rollbar

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ISNotificationFactory {
    private val TAG = ISNotificationFactory::class.java.simpleName

    /**
     * These values travel in ISNotificationEvent. The item and bag refreshes carry an id,
     * ORDER_DELIVERY_REFRESH carries the parsed delivery patch, and SHIFT_COMPLETE carries null.
     */
    enum class NotificationType {
        SHIFT_COMPLETE,
        ORDER_ITEM_REFRESH,
        ORDER_DELIVERY_REFRESH,
        ORDER_DELIVERY_BAGS_REFRESH
    }

    @Inject
    lateinit var analyticsApi: ISAnalyticsApi

    @Inject
    lateinit var app: ISApplication

    @Inject
    lateinit var bus: ILEventBus

    @Inject
    lateinit var logExternally: ISLogExternalIndicator

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var orderApi: ISOrderApi

    @Inject
    lateinit var presenter: ISNotificationFactoryPresenter

    @Inject
    lateinit var pushDbApi: ISPushDbApi

    /**
     * The qualifier picks the server binding whose key carries the ServerShopperApi prefix, not a
     * plain ISInstacartServer.
     */
    @Inject
    @ServerShopperApi
    lateinit var shopperApiServer: ISInstacartServer

    /**
     * Reading a lateinit field before this injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    init {
        ISDaggerUtil.inject(this)
    }

    /**
     * The checks run in a fixed order, and the first match that returns wins. The order is
     * location instruction, item refresh, shift complete, nuke, then one of sticky alert, delivery
     * patch or non-silent notification. For example, a push with item id 42 and bag delivery id 7
     * returns at the item check, so no bag event is posted.
     */
    fun createNotification(pushMessageData: Map<String, String>, notifId: Int) {
        val alert = getAlert(pushMessageData)
        val pushBundle = getBundle(pushMessageData)
        val shopperPushId = presenter.getShopperPushId(pushBundle)
        // The background state is read once and reused for tracking and for the sticky-alert
        // decision, so both see the same value.
        val isAppInBackground = app.isInBackground()

        // Report that the notification has been received. We do not need to wait
        // for this request to return to process the push.
        trackNotificationReceived(notifId, alert, pushBundle, shopperPushId, isAppInBackground)

        // Get instructions
        val itemIdToRefresh = presenter.getOrderItemToRefresh(pushBundle)
        val deliveryIdToRefresh = presenter.getDeliveryIdForBagRefresh(pushBundle)
        // This check comes before the refresh checks, so a location push never posts refresh
        // events even when it carries refresh ids.
        if (presenter.isLocationInstruction(pushBundle)) {
            handleNeedsLocation(pushBundle)
            return
        }

        // If it's an order item refresh, we don't show a notif
        if (itemIdToRefresh > 0) {
            bus.post(ISNotificationEvent(NotificationType.ORDER_ITEM_REFRESH, itemIdToRefresh))
            return
        }

        // If it's a delivery refresh, then notify as well as an event
        if (deliveryIdToRefresh > 0) {
            // There is no return here, so a bag-refresh push goes on through the later checks and
            // can still produce a shift, nuke, sticky or visible notification.
            bus.post(ISNotificationEvent(NotificationType.ORDER_DELIVERY_BAGS_REFRESH, deliveryIdToRefresh))
        }

        // If it's a shift complete, then handle specially
        if (presenter.isShiftComplete(pushBundle)) {
            bus.post(ISNotificationEvent(NotificationType.SHIFT_COMPLETE, null))
            analyticsApi.track(ISAnalyticsDataBuilder.forTracking("shift_metrics.push_notification")
                    .with("date", Date()))
            return
        }

        // If it's a nuke signal
        if (presenter.isNukeState(pushBundle)) {
            bus.post(ISTapeJobProcessorService.FatalApiErrorResponseEvent(presenter.getMessage(pushBundle)))
            return
        }

        // If it's an "alert" (sticky/persistent notification), then handle specially
        if (presenter.isInAppStickyAlert(pushBundle)) {
            Timber.tag(TAG).v("push app - sticky alert [bg: %b] [id: %s] [data: %s]",
                    isAppInBackground, shopperPushId, pushBundle)
            // A sticky alert reaches the system tray, with the custom sound, only while the app is
            // in the background. It is saved to the push store in both cases.
            if (isAppInBackground) {
                sendNotification(pushMessageData, true)
            }

            pushDbApi.saveInAppStickyAlert(pushBundle)
        } else if (presenter.isOrderDeliveryRefresh(pushBundle)) {
            val deliveryPatch: ISOrderDelivery
            try {
                // A parse failure logs a warning and drops the push, so nothing is stored or
                // posted.
                deliveryPatch = notificationParser.parseDelivery(pushBundle)
            } catch (e: IOException) {
                Timber.tag(TAG).w(e, "Error when trying to parse delivery from push notification")
                return
            }

            val deliveryPatchId = deliveryPatch.id
            // find the records
            val localDelivery = orderApi.findDelivery(deliveryPatchId)

            if (localDelivery == null) {
                Timber.tag(TAG).w("Received a delivery patch update notification event for non-existing delivery id %d", deliveryPatchId)
                // Delivery ids that cannot be found are always logged locally, but they are
                // reported to Rollbar only when logExternally allows it.
                if (logExternally.canLog) {
                    val additionalData = HashMap<String, String>()
                    additionalData.put("delivery_id", deliveryPatchId.toString())

                    Rollbar.reportMessage("Received a delivery patch update notification event for non-existing delivery id",
                            "info", additionalData)
                }
                return
            }

            // The delivery is persisted and the event posted only when the patch was accepted. The
            // event carries the parsed patch, not the merged local record.
            if (applyDeliveryUpdates(localDelivery, deliveryPatch)) {
                // persist it!
                orderApi.update(localDelivery)

                bus.post(ISNotificationEvent(NotificationType.ORDER_DELIVERY_REFRESH, deliveryPatch))
            }
        } else if (!presenter.isSilent(pushBundle)) {  // if it's a silent notif, ignore
            Timber.tag(TAG).v("push app [bg: %b] [id: %s] [data: %s]",
                    isAppInBackground, shopperPushId, pushBundle)
            analyticsApi.track(ISAnalyticsDataBuilder.forTracking("pushnotification.shown")
                    .with("notification_data", pushBundle)
                    .with("instacart_push_id", shopperPushId)
                    .with("urban_airship_id", notifId)
                    .with("background", isAppInBackground))
            sendNotification(pushMessageData)
        }
    }

    private fun handleNeedsLocation(pushBundle: Bundle) {
        try {
            // The last path segment of the url is read as a boolean, so a url ending in /true
            // gives true and any other segment gives false. Any exception thrown while reading it
            // is logged, and no event is posted.
            val url = pushBundle.getString("url", null)
            val path = Uri.parse(url).lastPathSegment
            val needsLocation = java.lang.Boolean.parseBoolean(path)

            bus.post(ISLocationApi.NeedsLocationEvent(needsLocation))
        } catch (ex: Exception) {
            Timber.tag(TAG).w(ex, "")
        }

    }

    /**
     * Runs for every push before any classification, including pushes that are later ignored.
     */
    private fun trackNotificationReceived(notifId: Int, alert: String, pushBundle: Bundle, shopperPushId: String, isAppInBackground: Boolean) {
        analyticsApi.track(ISAnalyticsDataBuilder.forTracking("pushnotification.received")
                .with("notification_data", pushBundle)
                .with("instacart_push_id", shopperPushId)
                .with("urban_airship_id", notifId)
                .with("background", isAppInBackground)
                .with("silent", presenter.isSilent(pushBundle))
        )

        // Log receipt shown
        val params = HashMap<String, Any>()
        // The read time is the moment of receipt, formatted by toStringServerFormat.
        params.put("read_at", Date().toStringServerFormat())
        // This call is fire-and-forget: it runs on the io scheduler, its subscription is not kept,
        // and a failure is only logged, so push handling never waits for it.
        shopperApiServer.apiFactory(ISRetrofitEndpoint::class.java)
                .postShopperPushesRead(shopperPushId, params)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        Action {}, Consumer { error ->
                    Timber.tag(TAG).w(error, "issue logging read receipt push notification")
                }
                )

        Timber.tag(TAG).v("[alert %s] [extras %s]", alert, pushBundle)
    }

    /**
     * Incoming patch -- Validate the changes are valid in relation to the batches
     */
    private fun applyDeliveryUpdates(localDelivery: ISOrderDelivery, deliveryPatch: ISOrderDelivery): Boolean {
        // The patch is accepted only when a batch exists for the delivery and its workflow is not
        // in receipt_sanity_check. A null workflow counts as accepted. On success, only the
        // payment attempt and the three receipt-requirement fields are copied into localDelivery
        // in place; the caller must persist it.
        val batch = orderApi.findBatchUsingDeliveryId(localDelivery.id)
        if (batch != null) {
            val workflow = batch.workflow
            if (workflow != null && workflow.state == ISWorkflow.ISWorkflowState.receipt_sanity_check) {
                Timber.tag(TAG).i("discarding marqeta update for batch " + batch.id + " (past checkout state)")
                return false
            } else {
                // update the record
                localDelivery.shopperPaymentAttempt = deliveryPatch.shopperPaymentAttempt

                localDelivery.requiresReceiptId = deliveryPatch.requiresReceiptId
                localDelivery.requiresReceiptPhoto = deliveryPatch.requiresReceiptPhoto
                localDelivery.requiresReceiptTotal = deliveryPatch.requiresReceiptTotal

                return true
            }
        } else {
            Timber.tag(TAG).i("discarding marqeta update for delivery " + localDelivery.id + " (can't find batch)")
            return false
        }
    }

    /**
     * getTargetIntent as shown always returns an intent or throws, so in practice this returns the
     * built notification rather than null.
     */
    private fun sendNotification(pushMessageData: Map<String, String>, playCustomSound: Boolean = false): Notification? {
        val intent = getTargetIntent(pushMessageData)
        if (intent != null) {
            val requestCodeForIntent = 0
            val flags = PendingIntent.FLAG_ONE_SHOT
            // Request code 0 together with FLAG_ONE_SHOT means the tap intent can be fired only
            // once.
            val pendingIntent = PendingIntent.getActivity(app, requestCodeForIntent, intent, flags)

            val message = getAlert(pushMessageData)

            // assumes 40 characters for single line messages
            val shouldOpenBigCard = message.length > 40

            val ledControlArgbValue = -0x100 // yellow
            val ledOnMSec = 1000
            val ledOffMSec = 1000

            val notificationBuilder = NotificationCompat.Builder(app)
                    .setAutoCancel(true)
                    .setColor(-0xff0100) // green
                    .setContentIntent(pendingIntent)
                    .setContentText(message)
                    .setContentTitle(getTitle(pushMessageData))
                    .setDeleteIntent(getOnDismissedIntent(pushMessageData))
                    .setLights(ledControlArgbValue, ledOnMSec, ledOffMSec)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.logo)
                    .setSound(if (playCustomSound) {
                        pushSoundUri
                    } else {
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    })

            if (shouldOpenBigCard) {
                val style = NotificationCompat.BigTextStyle()
                        .bigText(message)
                notificationBuilder.setStyle(style)
            }

            val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notification = notificationBuilder.build()
            // Every notification uses id 0, so each new one replaces the one shown before it.
            val id = 0
            notificationManager.notify(id, notification)

            return notification
        }
        return null
    }

    /**
     * Sources are checked in order: the alert key, then the alternate alert key, then the body
     * field of the message JSON. For example, message {"body":"Hi"} gives Hi. Malformed JSON, a
     * missing body, or no source at all each give an empty string.
     */
    private fun getAlert(data: Map<String, String>): String {
        return if (data["alert"] != null) {
            data["alert"] ?: ""
        } else if (data["com.urbanairship.push.ALERT"] != null) {
            data["com.urbanairship.push.ALERT"] ?: ""
        } else if (data["message"] != null) {
            try {
                val obj = JSONObject(data["message"])
                obj.getString("body")
            } catch (e: JSONException) {
                Timber.tag(TAG).w(e, "Error when trying to parse message from push notification")
                ""
            }
        } else ""
    }

    /**
     * The same precedence as getAlert applies, reading header from the message JSON. Here a
     * failure or a missing source gives null, which leaves the notification without a title.
     */
    private fun getTitle(data: Map<String, String>): String? {
        return if (data["title"] != null) {
            data["title"]
        } else if (data["com.urbanairship.push.TITLE"] != null) {
            data["com.urbanairship.push.TITLE"]
        } else if (data["message"] != null) {
            try {
                val obj = JSONObject(data["message"])
                obj.getString("header")
            } catch (e: JSONException) {
                Timber.tag(TAG).w(e, "Error when trying to parse message from push notification")
                null
            }

        } else null
    }

    /**
     * Returns true when any priority value is present, whatever that value is.
     */
    private fun isHighPriority(data: Map<String, String>): Boolean {
        return getBundle(data).getString("priority") != null
    }

    /**
     * Every entry is copied as a string into a new Bundle, so each call returns an independent
     * copy.
     */
    private fun getBundle(data: Map<String, String>): Bundle {
        val pushBundle = Bundle()

        for ((key, value) in data) {
            pushBundle.putString(key, value)
        }

        return pushBundle
    }

    private fun getTargetIntent(data: Map<String, String>): Intent? {
        val bundle = getBundle(data)

        val intent: Intent
        if (presenter.isBatchAssignmentAlert(bundle)) {
            intent = Intent(app, ISBatchAcknowledgeActivity::class.java)
            // A missing or non-numeric batch_id throws NumberFormatException, which propagates out
            // of sendNotification.
            val batchId = java.lang.Long.parseLong(bundle.getString("batch_id"))
            intent.putExtra("batch_id", batchId)
        } else {
            intent = Intent(app, ISHomeActivity::class.java)
        }

        // lets support adhoc links
        val url = data["url"]
        if (url != null) {
            val uri = Uri.parse(url)
            // Only the intent data is set from the url; the target activity stays the one chosen
            // above.
            intent.setData(uri)
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity forward,
        // closing the activities above it.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(flags)

        return intent
    }

    private fun getOnDismissedIntent(data: Map<String, String>): PendingIntent {
        val intent = Intent(app, ISNotificationDismissedReceiver::class.java)
        val routingUrl = data["url"]
        if (routingUrl != null) {
            intent.putExtra("routing_url", routingUrl)
        }
        val requestCode = 0
        // With a fixed request code, FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent and
        // replaces its extras. The dismissal therefore carries the latest notification's
        // routing_url, or none when that push had no url.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(app, requestCode, intent, flags)
    }

    /**
     * The parser is built on the first delivery patch, after injection has set objectMapper.
     */
    private val notificationParser: ISNotificationFactoryPresenter.ISNotificationParser by lazy { ISNotificationFactoryPresenter.ISNotificationParser(objectMapper) }

    /**
     * The sound URI is built once, from the app package name and the raw resource id.
     */
    private val pushSoundUri: Uri by lazy { Uri.parse("android.resource://" + app.packageName + "/" + R.raw.push_sound) }
}
