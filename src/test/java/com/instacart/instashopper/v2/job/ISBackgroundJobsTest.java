package com.instacart.instashopper.v2.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.auth.ISSplashActivity;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.push.ISPushJobsTest;
import com.instacart.library.truetime.TrueTimeRx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Background jobs: the offline queue, server time, reset after an upgrade or a nuke, location reports. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISBackgroundJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
        ISAppStart.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Hands each start of the service that the app has made to one running instance, as the system does. */
    public static void runStartedServices(Class<? extends android.app.Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> running = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (!i.getComponent().getClassName().equals(service.getName())) continue;
            if (running == null) running = Robolectric.buildService(service, i).create();
            running.withIntent(i).startCommand(0, 1);
        }
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 25000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    /** Runs the app's server-time sync service, as its syncer starts it, until server time is known. */
    public static void syncTrueTime() throws Exception {
        Robolectric.buildService(ISTrueTimeSyncService.class).create().startCommand(0, 1);
        waitFor(TrueTimeRx::isInitialized);
    }

    @Test
    public void trueTimeSyncServiceTakesServerTimeFromTheSntpServer() throws Exception {
        TrueTimeRx.clearCachedInfo(RuntimeEnvironment.getApplication());
        assertFalse(TrueTimeRx.isInitialized());
        syncTrueTime();
        assertTrue(TrueTimeRx.isInitialized());
        assertTrue(Math.abs(TrueTimeRx.now().getTime() - System.currentTimeMillis()) < 2000);
    }

    @Test
    public void aBagScannedWhileTheServerIsDownIsSentOnceItIsBack() throws Exception {
        Activity findBags = ISDeliveryJobsTest.openBatchAtStore();
        RecyclerView cards = findBags.findViewById(R.id.is_findBags_recyclerview);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_findBagsCard_findBagsButton).performClick();
        Activity scanner = ISAppStart.settle(null);
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:", ""));
        backend.stop();
        ISDeliveryJobsTest.scan(scanner, "6002-1");
        runStartedServices(ISTapeJobProcessorService.class);
        ISAppStart.settle(null);

        backend = BackendStandIn.start(port, 0);
        // The queue retries with a random backoff of at most 16 s.
        ISTapeJobQueue queue = ((ISApplication) scanner.getApplication()).getJobQueue();
        waitFor(() -> queue.size() == 0);
        assertEquals(0, queue.size());
        assertTrue(ISDeliveryJobsTest.requests(backend, "PATCH").contains("/order_deliveries/6002/bags/1.json"));
    }

    @Test
    public void appUpgradeRestartsAtSplashClearsTheQueueAndResyncsServerTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) { }
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ISSplashActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        ISAppStart.settle(null);
        assertEquals(ISTrueTimeSyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, ((ISApplication) app).getJobQueue().size());
    }

    @Test
    public void nukePushRestartsHomeWithTheServerMessage() throws Exception {
        Activity before = ISAppStart.settle(null);
        ISPushJobsTest.push("shopper_push_id", "81", "url", "instashopper://nuke", "message", "Your batch was reassigned");
        assertEquals("Your batch was reassigned", ShadowToast.getTextOfLatestToast());
        Activity after = ISAppStart.settle(null);
        assertTrue(after != before && after instanceof ISHomeActivity);
    }

    @Test
    public void shiftLocationIsReportedWhenThePushAsksForItAndStopsAtShiftEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ISPushJobsTest.push("shopper_push_id", "82", "url", "instashopper://needs_location/true");

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.88);
        fix.setLongitude(-87.63);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ISAppStart.settle(null);
        JsonNode sent = null;
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals("/locations.json")) sent = r;
        assertEquals(41.88, sent.at("/body/latitude").asDouble(), 1e-6);
        assertEquals(-87.63, sent.at("/body/longitude").asDouble(), 1e-6);

        ISPushJobsTest.push("shopper_push_id", "83", "url", "instashopper://shift_complete");
        int reports = backend.requests().size();
        shadowOf(manager).simulateLocation(fix);
        ISAppStart.settle(null);
        for (JsonNode r : backend.requests().subList(reports, backend.requests().size())) {
            assertFalse(r.get("path").asText().equals("/locations.json"));
        }
    }
}
