/*
 * Logs the routing URL carried by the broadcast that fires when a push notification is dismissed.
 */
package com.instacart.instashopper.v2.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class ISNotificationDismissedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // This is null when the intent has no extras or no "routing_url" entry, and a null is
        // logged as it is.
        val routingUrl = intent.extras?.getString("routing_url")

        Timber.tag(TAG).i("push notification dismissed - %s", routingUrl)
    }

    companion object {
        private val TAG = ISNotificationDismissedReceiver::class.java.simpleName
    }

}
