/*
 * Exercises the customer-communication screens end to end under Robolectric, against a local
 * backend that each test starts signed in and stops afterwards. Tests drive the app through
 * pushes, app-link routes and taps, let it settle, then check what the screens show and which
 * requests the backend recorded. The static helpers tapRow and stickyAlert only read views, so the
 * caller must already have brought them on screen. Expectations come partly from fixed texts and
 * partly from the backend's own seeded state.
 */
package com.instacart.instashopper.v2.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchJobsTest;
import com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest;
import com.instacart.instashopper.v2.customer.ISChatLogActivity;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.push.ISPushJobsTest;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Communication jobs: the chat with the customer, the communications list and in-app sticky alerts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISCommunicationJobsTest {

    /**
     * Replaced per test: setUp starts a fresh signed-in backend, and a test that needs another
     * seed stops it and assigns the new one, so tearDown stops the one still running.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the list's row whose first line is the given text and returns the screen it opens. */
    static Activity tapRow(Activity list, String firstLine) throws Exception {
        // Every child whose text starts with the wanted first line is clicked. Matching on that
        // line plus a newline keeps "Al" from matching a row whose first line is longer. Only rows
        // already laid out as children are searched, with no scrolling, and the opened screen is
        // whatever ISAppStart.settle returns after the clicks.
        RecyclerView rows = ISDeliveryJobsTest.find(list.findViewById(android.R.id.content), RecyclerView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ISDashboardJobsTest.texts(rows.getChildAt(i)).startsWith(firstLine + "\n")) rows.getChildAt(i).performClick();
        }
        return ISAppStart.settle(null);
    }

    /** The in-app sticky alert on the screen, or null. */
    public static View stickyAlert() {
        // The alert is looked for among the views added through the window manager, not inside an
        // activity's view tree. When several of them hold the alert content the last one wins, and
        // with none the result is null.
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View alert = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (v.findViewById(R.id.is_stickyInAppAlert_content) != null) alert = v.findViewById(R.id.is_stickyInAppAlert_content);
        }
        return alert;
    }

    @Test
    public void chatStickyAlertOpensTheConversationWhereAMessageIsSent() throws Exception {
        ISAppStart.launch();
        // The arguments are key-value pairs for the push's data. The banner, message and
        // conversation values are themselves JSON text, and the banner's timestamp is the current
        // instant.
        ISPushJobsTest.push("shopper_push_id", "90", "type", "chat_message", "banner", "{\"title\": \"Customer chat\", \"timestamp\": \"" + java.time.Instant.now() + "\"}",
                "message", "{\"header\": \"Alex Rivera\", \"body\": \"Are you close?\"}", "conversation", "{\"topic_id\": 6001, \"topic_type\": \"OrderDelivery\"}");
        View alert = stickyAlert();
        // The leading newline puts every line between two newlines, so each contains check below
        // matches a whole line, not part of a longer one.
        String lines = "\n" + ISDashboardJobsTest.texts(alert);
        assertTrue(lines, lines.contains("\nCustomer chat\n") && lines.contains("\nAlex Rivera\n") && lines.contains("\nAre you close?\n"));
        // A down and an up at the same point, 50 ms apart and sharing one down time, form a single
        // tap at (10, 10) inside the alert.
        long now = SystemClock.uptimeMillis();
        alert.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        alert.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        // The customer's batch is not on this phone: the alert opens the communications, inbox first.
        Activity list = ISAppStart.settle(null);
        assertEquals(ISCommunicationActivity.class, list.getClass());
        // The conversation row is found by its sender line, and the chat it opens must already
        // show a message from before anything is sent.
        Activity chat = tapRow(list, "Alex Rivera");
        assertEquals(ISChatLogActivity.class, chat.getClass());
        assertTrue(ISDashboardJobsTest.texts(chat.findViewById(R.id.is_oclog_list)).contains("Please get ripe bananas."));
        assertEquals("Write a message", ((TextView) chat.findViewById(R.id.is_oclog_input)).getHint().toString());
        assertTrue(((ImageView) chat.findViewById(R.id.is_oclog_send)).getDrawable() != null && ((ImageView) chat.findViewById(R.id.is_oclog_imgupload)).getDrawable() != null);
        ((TextView) chat.findViewById(R.id.is_oclog_input)).setText("On my way with your order");
        chat.findViewById(R.id.is_oclog_send).performClick();
        ISAppStart.settle(null);
        JsonNode sent = null;
        // The loop keeps overwriting sent, so it ends holding the most recent chat-message
        // request, the one the send just made.
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals("/shopper/v1/chat_messages.json")) sent = r;
        assertTrue(sent.get("body").toString().contains("On my way with your order"));
        // The sent text must also show in the chat log, not only reach the server.
        assertTrue(ISDashboardJobsTest.texts(chat.findViewById(R.id.is_oclog_list)).contains("On my way with your order"));

        // A photo taken with the phone's camera, confirmed in its preview, is posted. As Android does when it
        // starts an app that targets 24 or higher (Robolectric skips it), a file:// address leaving the app is
        // refused; Robolectric records the camera's intent before that check, so it is checked again here.
        if (chat.getApplicationInfo().targetSdkVersion >= 24) StrictMode.enableDeathOnFileUriExposure();
        // The attach button opens a chooser dialog. The camera takes item 0 and the gallery below
        // takes item 1.
        chat.findViewById(R.id.is_oclog_imgupload).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idling the main looper runs the chooser's click handling, so the camera intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        camera.prepareToLeaveProcess(chat);
        // The photo goes wherever the app's own output address points: a 40 by 30 JPEG at quality
        // 90 is written to that path before the result comes back, as a camera app would do.
        try (OutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The result carries no data intent, so the photo can only come from the file written
        // above.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ISAppStart.settle(null);
        // After the preview's positive button, the newest chat-message request is the photo post,
        // and its image value must be a file: address.
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals("/shopper/v1/chat_messages.json")) sent = r;
        assertTrue(sent.toString(), sent.at("/body/image").asText().startsWith("file:"));

        // A photo picked in the phone's gallery app, which hands back a content:// address, is posted.
        ByteArrayOutputStream picked = new ByteArrayOutputStream();
        // The 300 by 200 JPEG stays in memory, and its byte count is what the posted image must
        // report.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picked);
        Uri content = Uri.parse("content://media/external/images/media/31");
        // The supplier builds a new stream on each call, so the app can open the content address
        // more than once and still read every byte.
        shadowOf(chat.getContentResolver()).registerInputStreamSupplier(content, () -> new ByteArrayInputStream(picked.toByteArray()));
        chat.findViewById(R.id.is_oclog_imgupload).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the camera, the gallery result hands the content address back as the intent's
        // data.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(content));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ISAppStart.settle(null);
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals("/shopper/v1/chat_messages.json")) sent = r;
        // The posted value must end with the byte count in parentheses, e.g. " (1234 bytes)" when
        // picked.size() is 1234, which shows the whole picked file was read through the content
        // resolver.
        assertTrue(sent.toString(), sent.at("/body/image").asText().endsWith(" (" + picked.size() + " bytes)"));

        // After the next poll each sent photo shows in the log, loaded from the address the server gives.
        Thread.sleep(5000);
        // The sleep passes in wall-clock time, and settle then runs whatever the poll queued on
        // the main thread.
        ISAppStart.settle(null);
        RecyclerView log = ISBatchJobsTest.laidOut((RecyclerView) chat.findViewById(R.id.is_oclog_list));
        List<ImageView> photos = new ArrayList<>();
        for (int i = 0; i < log.getChildCount(); i++) {
            ImageView photo = log.getChildAt(i).findViewById(R.id.is_oclog_chatimg);
            // A row may hold the image view hidden, so only visible ones count.
            if (photo != null && photo.getVisibility() == View.VISIBLE) photos.add(photo);
        }
        // The two photos are the camera one and the gallery one.
        assertEquals(2, photos.size());
        for (ImageView photo : photos) {
            // Picasso hands loaded photos to the screen in batches, after a delay on the phone's clock.
            for (long end = System.currentTimeMillis() + 5000; !(photo.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Each pass advances the looper's clock by 250 ms and then sleeps 20 ms of real
                // time. This lasts at most 5 seconds of real time per photo, until the drawable is
                // a loaded bitmap.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            }
            assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aChatShowsTheCustomerOfItsOrder() throws Exception {
        // The default backend is stopped before the changed one starts, so only one runs and
        // tearDown stops the new one.
        backend.stop();
        // The seed gives the first batch's first order delivery a customer who allows SMS, and
        // gives the first conversation's sender that customer's name, so the row tapped below
        // opens that customer's chat.
        backend = ISTestApp.startSignedIn(seed -> {
            ((ObjectNode) seed.at("/batches/0/order_deliveries/0")).putObject("user").put("id", 302).put("name", "Jordan Blake").put("can_send_sms", true);
            ((ObjectNode) seed.at("/communications/sections/0/conversations/0")).put("sender_name", "Jordan Blake");
        });
        ((ISBaseHelperActivity) ISAppStart.launch()).routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#communication")));
        // The route opens the communications list, and the row is found there by the seeded sender
        // name.
        Activity chat = tapRow(ISAppStart.settle(null), "Jordan Blake");
        // The toolbar names the customer by first name only. The whole toolbar text is the failure
        // message.
        assertTrue(ISDashboardJobsTest.texts(chat.findViewById(R.id.is_toolbar)), ISDashboardJobsTest.texts(chat.findViewById(R.id.is_toolbar)).contains("Chat with Jordan"));
        View title = chat.findViewById(R.id.is_toolbar_custom_title_textview);
        // A width above zero shows the title was laid out, and a left edge at or past the badge's
        // right edge means the two do not overlap.
        assertTrue(title.getWidth() > 0 && title.getLeft() >= chat.findViewById(R.id.is_toolbar_custom_badge_textview).getRight());
        // With SMS allowed in the seed, the do-not-contact heading must stay hidden.
        assertFalse(chat.findViewById(R.id.is_oclog_donotcontact_title).isShown());
    }

    @Test
    public void communicationsRouteListsConversationsAndOpensAnInboxMessage() throws Exception {
        ISBaseHelperActivity home = (ISBaseHelperActivity) ISAppStart.launch();
        home.routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#communication")));
        Activity list = ISAppStart.settle(null);
        assertEquals(ISCommunicationActivity.class, list.getClass());
        String rows = ISDashboardJobsTest.texts(list.findViewById(android.R.id.content));
        // Expected texts come from the backend's seeded communications: the first section's title,
        // its first conversation's sender, and the first inbox message's subject and body. The
        // test therefore follows whatever the seed holds.
        JsonNode seed = backend.state().get("communications");
        assertTrue(rows.contains(seed.at("/sections/0/title").asText()));
        assertTrue(rows.contains(seed.at("/sections/0/conversations/0/sender_name").asText()));
        assertTrue(rows, rows.contains(seed.at("/inbox/0/subject").asText()));
        // The inbox row is matched by its subject as first line, and it must open the message
        // screen showing the full body.
        Activity message = tapRow(list, seed.at("/inbox/0/subject").asText());
        assertEquals(ISInboxMessageActivity.class, message.getClass());
        assertTrue(ISDashboardJobsTest.texts(message.findViewById(android.R.id.content)).contains(seed.at("/inbox/0/body").asText()));
    }
}
