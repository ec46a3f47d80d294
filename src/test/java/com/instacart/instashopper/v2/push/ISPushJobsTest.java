/*
 * Robolectric tests of the app's push handling. Each test signs in against a local backend that
 * logs the HTTP requests it receives, feeds a message into a push service or broadcast receiver,
 * and then checks the backend's request log and the notifications posted to the shadow
 * NotificationManager. push() turns key/value pairs into a Firebase MESSAGING_EVENT intent and
 * runs it through ISFcmListenerService, then calls ISAppStart.settle(null) before any check.
 * requests() filters the log by method and path, and notifications() lists what the app posted.
 * setUp starts the backend and launches the app, and tearDown stops it, so each test reads only
 * its own requests and notifications.
 */
package com.instacart.instashopper.v2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.iid.FirebaseInstanceId;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Push jobs: FCM messages, legacy GCM messages and the device's push registration. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISPushJobsTest {

    /**
     * Created fresh by each setUp, so counts such as the single token registration start from this
     * test's sign-in only.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The backend is running before ISAppStart.launch(), so the launch talks to it. The last
        // test expects one registration already in the log when it first reads it, with no step of
        // its own to cause it.
        backend = ISTestApp.startSignedIn();
        ISAppStart.launch();
    }

    @After
    public void tearDown() {
        // Stopping shuts the backend's HTTP server, its thread pool and its SNTP socket, so the
        // next test's setUp can start another.
        backend.stop();
    }

    /** Delivers an FCM message (key, value, ...) as the push service hands it to the app. */
    public static void push(String... data) throws Exception {
        // The extras are read in pairs: push("a", "1", "b", "2") puts a=1 and b=2. An odd count
        // fails with ArrayIndexOutOfBoundsException on the last key.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // The service is created and then given the intent through startCommand (flags 0, start id
        // 1), so the message reaches it as a started command.
        Robolectric.buildService(ISFcmListenerService.class, message).create().startCommand(0, 1);
        // The tests check requests and notifications only after this call returns.
        ISAppStart.settle(null);
    }

    /**
     * Matches the logged path exactly. The backend logs paths with the query string cut off, so
     * PATCH /pushes/77/read.json is found whatever query it carried. Only the backend's last 500
     * requests are searched.
     */
    static List<JsonNode> requests(BackendStandIn backend, String method, String path) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode r : backend.requests()) {
            if (r.get("method").asText().equals(method) && r.get("path").asText().equals(path)) found.add(r);
        }
        return found;
    }

    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads what was posted through Robolectric's shadow of the system NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushIsMarkedReadAndShownAsANotificationThatOpensItsLink() throws Exception {
        // shopper_push_id 77 must become the path of the read receipt, alert the content text, and
        // title the content title. The url must become the data of the intent that opens
        // ISHomeActivity.
        push("shopper_push_id", "77", "title", "Shift reminder", "alert", "Your shift starts at noon",
                "url", "instashopper://#schedule");

        assertEquals(1, requests(backend, "PATCH", "/pushes/77/read.json").size());
        Notification shown = notifications().get(0);
        assertEquals("Your shift starts at noon", shadowOf(shown).getContentText().toString());
        assertEquals("Shift reminder", shadowOf(shown).getContentTitle().toString());
        // The content intent is a PendingIntent; its shadow gives back the Intent it wraps, whose
        // component and data are then compared.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ISHomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.parse("instashopper://#schedule"), open.getData());
    }

    @Test
    public void silentAndRefreshPushesShowNoNotification() throws Exception {
        // Three pushes that must all stay quiet: one flagged silent TRUE, one whose url ends in
        // /refresh, and a chat_message whose banner, message and conversation are JSON strings.
        push("shopper_push_id", "78", "alert", "quiet", "silent", "TRUE");
        push("shopper_push_id", "79", "alert", "refresh", "url", "instashopper://order_items/9001/refresh");
        push("shopper_push_id", "80", "type", "chat_message", "banner", "{\"title\": \"Chat\", \"timestamp\": \"2026-01-05T08:10:00Z\"}",
                "message", "{\"header\": \"Alex Rivera\", \"body\": \"Hi\"}", "conversation", "{\"topic_id\": 6001, \"topic_type\": \"OrderDelivery\"}");

        // Only push 79's read receipt is counted: the refresh push still marks itself read
        // although it shows nothing.
        assertEquals(1, requests(backend, "PATCH", "/pushes/79/read.json").size());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void legacyGcmMessageBecomesANotificationOpeningHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).putExtra("alert", "Batch ready"));
        // Idling the main looper runs the broadcast receivers; the service starts they ask for are
        // recorded by the shadow application and are not run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recorded starts are taken in order, and any that is not ISGcmIntentService is skipped.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !ISGcmIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // handleIntent runs the intent service's work on the test thread, with the intent the
        // receiver started it with.
        Robolectric.buildIntentService(ISGcmIntentService.class, started).create().handleIntent();

        Notification shown = notifications().get(0);
        // The content text is expected to be "Received: " followed by the Bundle's toString, with
        // alert=Batch ready among the extras it prints.
        assertTrue(shadowOf(shown).getContentText().toString().matches("Received: Bundle\\[.*alert=Batch ready.*"));
        assertEquals(ISHomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void signedInStartRegistersThePushTokenAndARefreshRegistersItAgain() throws Exception {
        // The token Firebase gives must be the one in the body of the single registration request,
        // as device_token, with device_type android.
        String token = FirebaseInstanceId.getInstance().getToken();
        List<JsonNode> sent = requests(backend, "POST", "/shopper/v1/register_device_token.json");
        assertEquals(1, sent.size());
        assertEquals(token, sent.get(0).at("/body/device_token").asText());
        assertEquals("android", sent.get(0).at("/body/device_type").asText());
        // The same token must also be stored in the app's configuration.
        assertEquals(token, ((ISApplication) RuntimeEnvironment.getApplication()).getConfiguration().readDeviceToken());

        // Running ISInstanceIDListenerService's start command must send the registration again,
        // for two in the log.
        Robolectric.buildService(ISInstanceIDListenerService.class).create().startCommand(0, 1);
        ISAppStart.settle(null);
        assertEquals(2, requests(backend, "POST", "/shopper/v1/register_device_token.json").size());
    }
}
