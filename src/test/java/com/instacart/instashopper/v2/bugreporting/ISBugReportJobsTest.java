/*
 * These Robolectric tests cover the floating bug-report button, which runs as overlay windows: the
 * button, then a screenshot the shopper can draw on. They find those windows among the views the
 * shadowed window manager holds. Each test signs in a shopper with the bug_reporting feature,
 * launches the app, and starts the overlay service from the intent the app sent. The class sets
 * the default time zone to America/Chicago before any test and restores the earlier zone after all
 * of them, so every test runs west of UTC.
 */
package com.instacart.instashopper.v2.bugreporting;

import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.confirmEditDialog;
import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.startSignedInWith;
import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.openDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.earnings.ISEarningsJobsTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A bug report with a screenshot, from the floating bug button to the Asana stand-in, and its switch in Settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISBugReportJobsTest {

    private BackendStandIn backend;
    /**
     * This is captured when the class loads, before phoneWestOfUtc changes the default, so the
     * earlier zone can be put back afterwards.
     */
    private static final TimeZone zone = TimeZone.getDefault();

    /** The phone is west of UTC from the start, before the app's shared formatters exist. */
    @BeforeClass
    public static void phoneWestOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
    }

    @AfterClass
    public static void phoneBackInItsZone() {
        TimeZone.setDefault(zone);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T extends View> T window(Class<T> type) {
        // Overlay views are not in any activity, so they are looked up among the views the window
        // manager's shadow has recorded.
        WindowManagerImpl wm = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The first added view of the type is returned. If none was added, an AssertionError
            // names the type.
            if (type.isInstance(view)) return type.cast(view);
        }
        throw new AssertionError("no window " + type.getSimpleName());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and the up at (5, 5) are in the view's own coordinates and 50 ms apart. Idling
        // the main looper afterwards runs the click's posted work.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in as a shopper with bug reporting, the app shown twice (the second time with the shopper stored). */
    private Activity startWithBugReporting() throws Exception {
        // The shopper's features array holds only bug_reporting.
        backend = startSignedInWith(driver -> driver.putArray("features").add("bug_reporting"));
        // Overlay permission is granted, so the service can add its windows.
        ShadowSettings.setCanDrawOverlays(true);
        ISAppStart.launch();
        // The activity from the second launch is returned.
        return ISAppStart.launch();
    }

    /** The started bug button service, or null. */
    private static Intent bugService() {
        // getNextStartedService takes intents off the started-service queue, so any other services
        // are consumed and skipped. It returns null once the queue is empty, and later calls don't
        // see intents already taken.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(ISBugOverlayService.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void aScreenshotWithACommentBecomesATaskWithTheImageAttached() throws Exception {
        startWithBugReporting();
        Robolectric.buildService(ISBugOverlayService.class, bugService()).create();

        assertEquals("Report a bug", window(ISBugOverlay.class).getButton().getText().toString());
        tap(window(ISBugOverlay.class).getButton());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Draw on the screenshot to mark the problem.",
                ((TextView) window(ISScreenshotOverlay.class).findViewById(R.id.overlay_screenshot_caption_textview)).getText().toString());
        window(ISScreenshotOverlay.class).findViewById(R.id.overlay_screenshot_submit_button).performClick();
        // The comment typed into the edit dialog becomes the task name.
        confirmEditDialog("Price label is wrong");
        ISAppStart.settle(null);

        JsonNode task = backend.state().get("asana_tasks").get(0);
        assertEquals("Price label is wrong", task.at("/task/name").asText());
        // The notes begin with the signed-in shopper's id.
        assertTrue(task.at("/task/notes").asText().startsWith("driver id: 42\n"));
        JsonNode attachment = backend.state().get("asana_attachments").get(0);
        // The attachment is linked to the task by the task's id.
        assertEquals(task.get("id").asText(), attachment.get("task").asText());
    }

    @Test
    public void anAdminsEventListDatesTheEventsInUtcOnAPhoneWestOfIt() throws Exception {
        // The shopper is also an admin, which the event list entry needs.
        backend = startSignedInWith(driver -> driver.put("admin", true).putArray("features").add("bug_reporting"));
        ShadowSettings.setCanDrawOverlays(true);
        ISAppStart.launch();
        ISAppStart.launch();
        Robolectric.buildService(ISBugOverlayService.class, bugService()).create();
        tap(window(ISBugOverlay.class).getButton());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListAdapter events = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        String shown = "";
        // All event rows are joined into one string so a failure shows them all.
        for (int i = 0; i < events.getCount(); i++) shown += events.getItem(i) + "\n";
        SimpleDateFormat utcHour = new SimpleDateFormat("yyyy-MM-dd'T'HH", Locale.US);
        utcHour.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // Either the current UTC hour or the one five minutes ago is accepted, so an event logged
        // just before the hour turns still passes. For example, at 10:02 the check for 09:57 gives
        // hour 09. A phone-local hour would be several hours off.
        assertTrue(shown, shown.contains("datetime: " + utcHour.format(new Date(now)))
                || shown.contains("datetime: " + utcHour.format(new Date(now - 5 * 60_000))));
    }

    @Test
    public void uncheckingBugReportsInSettingsStopsTheButtonForGood() throws Exception {
        Activity settings = openDrawerEntry((ISHomeActivity) startWithBugReporting(), "Settings");
        CheckBox box = settings.findViewById(R.id.fragment_settings_bugreport_checkbox);
        // The box must start shown and checked.
        assertTrue(box.isShown() && box.isChecked());
        // Draining the stopped-service queue ensures the next entry comes from the click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) { }
        box.performClick();
        // Unchecking the box stops the bug button service at once.
        assertEquals(ISBugOverlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Draining the started-service queue leaves only the starts from the relaunch for
        // bugService to see.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        ISAppStart.launch();
        // No start of the bug service follows the relaunch, so the setting has been kept.
        assertNull(bugService());
    }
}
