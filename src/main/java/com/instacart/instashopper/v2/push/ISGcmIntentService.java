/*
 * Handles Google Cloud Messaging intents handed over by ISGcmBroadcastReceiver, running on the
 * IntentService worker thread. onHandleIntent sorts each intent by message type. For send errors,
 * deleted messages and ordinary messages it posts a notification whose text embeds the extras,
 * while other types and empty extras post nothing. The wake lock the receiver acquired is released
 * at the end of each intent.
 */
package com.instacart.instashopper.v2.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;

public class ISGcmIntentService extends IntentService {
    /**
     * Every notification this service posts uses this id, so each new one replaces the one before
     * it.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String TAG = ISGcmIntentService.class.getSimpleName();
    private NotificationManager mNotificationManager;

    public ISGcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        final String messageType = gcm.getMessageType(intent);

        // An empty extras bundle means there is nothing to report, but the wake lock is still
        // released below.
        if (!extras.isEmpty()) {

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification(getString(R.string.format_send_error, extras.toString()));
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification(getString(R.string.format_deleted_messages_on_server, extras.toString()));
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                sendNotification(getString(R.string.format_received, extras.toString()));
                Log.i(TAG, "Received: " + extras.toString());
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        ISGcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than from an activity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, ISHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.title_gcm_notification))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg);
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
