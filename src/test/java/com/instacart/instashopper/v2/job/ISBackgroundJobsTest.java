/*
 * Robolectric tests that start the signed-in app against a local backend, then read back that
 * backend's port, state and recorded requests to check the app's background work. The work checked
 * is server-time sync before a batch opens, the job queue sending a bag scan once the backend
 * returns, how a server refusal's message is shown, the restart after a package replacement, a
 * nuke push, and location reporting that stops and resumes by push. Each test begins from setUp,
 * which seeds the driver to need location and launches the app. Tests that restart the backend
 * must store the new instance in the field, because tearDown stops whatever the field holds.
 */
package com.instacart.instashopper.v2.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.auth.ISSplashActivity;
import com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.push.ISPushJobsTest;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.truetime.TrueTimeRx;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

/** Background jobs: the offline queue, server time, reset after an upgrade or a nuke, location reports. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISBackgroundJobsTest {

    /**
     * Reassigned by tests that stop and restart the backend, so tearDown stops the instance that
     * is current at the end.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The shopper is on shift: /me.json asks for location reports.
        backend = ISTestApp.startSignedIn(seed -> ((ObjectNode) seed.get("driver")).put("needs_location", true));
        // Launching only after the backend is seeded means the app's first start sees the on-shift
        // driver, and the location test reads the report sent from that start.
        ISAppStart.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls every 50 ms for up to 25 s and returns quietly on timeout, so callers assert the
     * condition again themselves; 25 s leaves room for the queue's backoff of at most 16 s, and a
     * condition that throws ends the wait with that exception.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 25000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aBatchTappedOnTheDashboardOpensOnceTheAppsOwnSyncKnowsServerTime() throws Exception {
        // The activity that settle returns is kept so that a later identity comparison shows
        // whether the tap left the dashboard.
        Activity home = ISAppStart.settle(null);
        TrueTimeRx.clearCachedInfo(home);   // no server time yet on this phone
        View card = ISDashboardJobsTest.row(home.findViewById(R.id.fragment_dashboard_native_card_recyclerview), R.id.cell_batch_card_footer_button);
        card.findViewById(R.id.cell_batch_card_footer_button).performClick();
        Activity shown = ISAppStart.settle(null);
        // The loop stops once a different activity is in front; after three extra settles with
        // home still in front, the class assert below fails.
        for (int i = 0; i < 3 && shown == home; i++) shown = ISAppStart.settle(null);   // the dashboard checks every five seconds
        // Checked before the screen, so a failure shows whether time sync never ran or the sync
        // ran but the batch did not open.
        assertTrue(TrueTimeRx.isInitialized());
        assertEquals(ISBatchAcknowledgeActivity.class, shown.getClass());
    }

    @Test
    public void aBagScannedWhileTheServerIsDownIsSentOnceItIsBack() throws Exception {
        Activity findBags = ISDeliveryJobsTest.openBatchAtStore();
        RecyclerView cards = findBags.findViewById(R.id.is_findBags_recyclerview);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_findBagsCard_findBagsButton).performClick();
        Activity scanner = ISAppStart.settle(null);
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:", ""));
        // Stopping before the scan makes the bag's PATCH fail while the backend is down.
        backend.stop();
        ISDeliveryJobsTest.scan(scanner, "6002-1");

        // The new instance replaces the field so tearDown stops it, and the request check below
        // reads this instance.
        backend = BackendStandIn.start(port, 0);
        // The queue retries with a random backoff of at most 16 s.
        ISTapeJobQueue queue = ((ISApplication) scanner.getApplication()).getJobQueue();
        // A timeout here falls through to the next line, which then fails with the count still
        // queued.
        waitFor(() -> queue.size() == 0);
        assertEquals(0, queue.size());
        // The path joins delivery 6002 and bag 1 from the scanned code 6002-1.
        assertTrue(ISDeliveryJobsTest.requests(backend, "PATCH").contains("/order_deliveries/6002/bags/1.json"));
    }

    @Test
    public void aJobTheServerRefusesIsReportedWithTheServersMessage() throws Exception {
        // The stand-in's refusal of a batch move, as the queue receives it for a job it then drops.
        HttpException refused = new HttpException(Response.error(422, ResponseBody.create(MediaType.parse("application/json"),
                "{\"meta\":{\"code\":422,\"error_type\":\"Request failed\",\"error_message\":\"The batch cannot move back from brand_new\"}}")));
        // The 422 error is built by hand rather than sent through the queue, so only the error
        // controller's reading of meta.error_message is under test.
        assertEquals("The batch cannot move back from brand_new",
                new ISErrorController<>().getErrorMessageForDisplay(refused, RuntimeEnvironment.getApplication().getResources()));
    }

    @Test
    public void appUpgradeRestartsAtSplashClearsTheQueueAndResyncsServerTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is aimed at the app's own package, as the system does for this action, so
        // the app's receiver gets it.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast and runs what it posts before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity reads the pending start without consuming it.
        assertEquals(ISSplashActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        // Splash has to run before the time and queue checks below.
        ISAppStart.settle(null);
        assertTrue(TrueTimeRx.isInitialized());
        assertEquals(0, ((ISApplication) app).getJobQueue().size());
    }

    @Test
    public void nukePushRestartsHomeWithTheServerMessage() throws Exception {
        Activity before = ISAppStart.settle(null);
        // Fields come as key/value pairs: push id 81, a nuke URL, and the message the toast must
        // show.
        ISPushJobsTest.push("shopper_push_id", "81", "url", "instashopper://nuke", "message", "Your batch was reassigned");
        assertEquals("Your batch was reassigned", ShadowToast.getTextOfLatestToast());
        Activity after = ISAppStart.settle(null);
        // Identity is compared, not only the class, because a home activity was already in front
        // before the push; a new instance shows that home restarted.
        assertTrue(after != before && after instanceof ISHomeActivity);
    }

    @Test
    public void shiftLocationIsReportedFromTheStartStopsAtShiftEndAndResumesWhenThePushAsks() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The last /locations.json request wins; if none was sent, sent stays null and the next
        // line throws.
        JsonNode sent = null;
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals("/locations.json")) sent = r;
        assertEquals(39.7818, sent.at("/body/latitude").asDouble(), 1e-6);   // the phone's fix by the store
        assertEquals(-89.6502, sent.at("/body/longitude").asDouble(), 1e-6);

        // The shift ends: the server's shopper (the seed's) no longer needs location, and the push says so.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:", ""));
        // The restart passes no seed lambda, so this instance lacks setUp's needs_location
        // override.
        backend.stop();
        backend = BackendStandIn.start(port, 0);
        ISPushJobsTest.push("shopper_push_id", "83", "url", "instashopper://shift_complete");
        // Replaying the last GPS fix gives the app a location to send, so a missing POST means
        // reporting stopped, not that no fix came in.
        shadowOf(manager).simulateLocation(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        ISAppStart.settle(null);
        assertFalse(ISDeliveryJobsTest.requests(backend, "POST").contains("/locations.json"));

        // No new fix is simulated before this check.
        ISPushJobsTest.push("shopper_push_id", "82", "url", "instashopper://needs_location/true");
        assertTrue(ISDeliveryJobsTest.requests(backend, "POST").contains("/locations.json"));
    }
}
