/*
 * Turns each incoming Firebase Cloud Messaging message into a notification. It passes the
 * message's data map, with 0 as the second argument, to an ISNotificationFactory created once in
 * onCreate.
 */
package com.instacart.instashopper.v2.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ISFcmListenerService extends FirebaseMessagingService {

    private ISNotificationFactory      mFactory;

    @Override
    public void onCreate() {
        super.onCreate();

        mFactory = new ISNotificationFactory();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mFactory.createNotification(remoteMessage.getData(), 0);
    }
}
