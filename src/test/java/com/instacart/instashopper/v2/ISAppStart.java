package com.instacart.instashopper.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import backend.BackendStandIn;

import com.instacart.instashopper.v2.location.ISLocationApi;
import com.stripe.Stripe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start (run, not a test): the backend stand-in on this machine, the app's custom-server setting
 * pointing at it, then ISApplication and the manifest's launcher activity under Robolectric. It prints
 * the activity that shows and writes a PNG of it to target/start.png.
 * The application is created lazily, so the setting is stored before ISApplication.onCreate reads it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISAppStart {

    private static ActivityController<? extends Activity> shown;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void start() throws Exception {
        BackendStandIn backend = startBackend();
        try {
            Activity activity = launch();
            System.out.println("Shown: " + activity.getClass().getName() + ", picture: " + picture(activity, "start.png"));
        } finally {
            backend.stop();
        }
    }

    /**
     * Starts the stand-in and points the app at it before the application is created: the custom
     * environment stored in the app's preferences file, the fixed addresses by system property, and
     * Stripe's API base.
     */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, 0);
        String url = backend.baseUrl();
        System.setProperty("dns.resolver", "127.0.0.1");
        System.setProperty("truetime.host", "127.0.0.1");
        System.setProperty("truetime.ip", "127.0.0.1");
        System.setProperty("truetime.port", String.valueOf(backend.ntpPort()));
        System.setProperty("statuspage.url", url);
        System.setProperty("ping.host", "127.0.0.1");
        System.setProperty("asana.url", url + "/");
        Stripe.overrideApiBase(url);
        // Robolectric's data folder for the package, as the application will find it.
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.instacart.instashopper.v2-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("instashopper_prefs.xml"), ("<map><string name=\"env_type\">CUSTOM</string>"
                + "<string name=\"custom_url\">" + url + "</string>"
                + "<string name=\"custom_shopper_api_url\">" + url + "</string>"
                + "<string name=\"custom_catalog_api_url\">" + url + "</string></map>").getBytes("UTF-8"));
        // The phone's screenshots folder, which the activities watch (Robolectric fails on a missing one).
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Screenshots").mkdirs();
        shown = null;
        services.clear();
        // Robolectric keeps static fields from one test to the next: the location handler would call back the
        // application of the test that made it.
        Field handler = ISLocationApi.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        return backend;
    }

    /**
     * Creates the application on a phone as every phone is (the manifest's permissions granted, the
     * sticky battery broadcast, location on with a fix by the seed's store, a media provider),
     * launches the manifest's launcher activity and returns the activity that shows.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(39.7818);
            fix.setLongitude(-89.6502);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, fix);
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        return settle(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * The phone's media provider, as far as a camera intent needs it: Android asks it to scan the
     * file:// output (MediaStore.scanFile) and sends the content address it answers, which opens that file.
     */
    public static class Media extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(arg).build());
            return out;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Launches the intent's activity (if any), then idles the main looper, where the app's background
     * work answers, launches each activity the app starts and runs each service it starts (as the
     * system does: created once, then each start command; a new one after stopSelf), until two
     * seconds pass without either, nor a queued change sent (screens that wait for the queue to be
     * sent poll it every two seconds, so that wait is 2.5 s). Returns the activity shown last.
     */
    public static Activity settle(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int queued = ((ISApplication) app).getJobQueue().size();
        for (long quiet = System.currentTimeMillis() + 2000; System.currentTimeMillis() < quiet; Thread.sleep(20)) {
            if (intent != null) {
                if (shown != null) {
                    shown.pause().stop();
                    if (shown.get().isFinishing()) shown.destroy();
                }
                shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
                quiet = System.currentTimeMillis() + 2000;
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; quiet = System.currentTimeMillis() + 2000) {
                String name = started.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                    if (service != null) service.destroy();
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                    services.put(name, service);
                }
                service.withIntent(started).startCommand(0, 1);
            }
            if (((ISApplication) app).getJobQueue().size() < queued) quiet = System.currentTimeMillis() + 2500;
            queued = ((ISApplication) app).getJobQueue().size();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return shown.get();
    }

    /** Asserts that the view shows, has height and ends within its window. */
    public static void assertInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + ": " + view.getHeight() + " px at " + at[1],
                view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /** Draws the activity's window into target/name and returns the file. */
    public static File picture(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", name);
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
