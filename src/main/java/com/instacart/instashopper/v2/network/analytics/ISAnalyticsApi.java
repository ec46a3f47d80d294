/*
 * Each track call fills in the device, app, network and driver properties the caller left unset.
 * It then appends the event to a bounded in-memory queue and writes it to the debug log. identify
 * sets the driver whose id and zip code later events carry, so it must run before the events it
 * should tag. The queue holds the builders themselves, so a builder changed after tracking also
 * changes its queued entry.
 */
package com.instacart.instashopper.v2.network.analytics;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.instacart.instashopper.v2.BuildConfig;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISDiagnosticsNetwork;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Tracks analytics events. No analytics server is configured, so each event, with the built-in
 * properties of {@link ISAnalyticsConsts}, is logged through Timber and the most recent ones are
 * kept in {@link #getQueue()}, where the bug report reads them.
 */
public class ISAnalyticsApi {
    private static final String TAG = "ISAnalyticsApi";
    /**
     * With a bound of 100, tracking the 101st event drops the oldest one.
     */
    static final int QUEUE_SIZE = 100;

    private final Context mContext;
    /**
     * Oldest event at the head, newest at the tail; track and getQueue touch it only while holding
     * its lock.
     */
    private final LinkedList<ISAnalyticsDataBuilder> mQueue = new LinkedList<>();
    /**
     * Null until identify gets a driver; identify(null) clears it, so later events lack the driver
     * id and zip code.
     */
    private ISDriver mDriver;

    public ISAnalyticsApi(Context context) {
        mContext = context;
    }

    public static String getViewAppearEventName(String screenName) {
        return screenName + "." + ISAnalyticsConsts.PROP_APPEAR;
    }

    public static String getViewDisappearEventName(String screenName) {
        return screenName + "." + ISAnalyticsConsts.PROP_DISSAPPEAR;
    }

    public void track(String action) {
        track(ISAnalyticsDataBuilder.forTracking(action));
    }

    /**
     * An event with a single property.
     */
    public void track(String action, String key, Object value) {
        track(ISAnalyticsDataBuilder.forTracking(action).with(key, value));
    }

    public void track(ISAnalyticsDataBuilder builder) {
        // A null builder is dropped without logging, which also covers trackScreen called with
        // null.
        if (builder == null) {
            return;
        }
        // Built-ins go on before queuing so both the queued event and the log line carry them.
        addBuiltIns(builder);
        synchronized (mQueue) {
            mQueue.add(builder);
            while (mQueue.size() > QUEUE_SIZE) {
                mQueue.removeFirst();
            }
        }
        Timber.tag(TAG).d("track %s %s", builder.getAction(), builder.build());
    }

    public void trackScreen(ISAnalyticsDataBuilder builder) {
        if (builder != null) {
            builder.with(ISAnalyticsConsts.PROP_EVENT_TYPE, ISAnalyticsConsts.EVENT_TYPE_SCREEN);
        }
        track(builder);
    }

    public void trackConversionEvent(String conversionName) {
        track(conversionName);
    }

    /**
     * The shopper that later events belong to.
     */
    public void identify(ISDriver driver) {
        mDriver = driver;
        if (driver != null) {
            Timber.tag(TAG).d("identify %s=%d %s=%s %s=%s %s=%s", ISAnalyticsConsts.IDENTITY_ID, driver.getId(),
                    ISAnalyticsConsts.IDENTITY_FIRST_NAME, driver.getFirstName(),
                    ISAnalyticsConsts.IDENTITY_LAST_NAME, driver.getLastName(),
                    ISAnalyticsConsts.IDENTITY_ROLES, driver.getRoles());
        }
    }

    public void trackAppLaunch(ISDriver driver) {
        // identify runs first so the launch event already carries the driver's id and zip code.
        identify(driver);
        track("app_launch");
    }

    /**
     * The recent events, oldest first.
     */
    public List<ISAnalyticsDataBuilder> getQueue() {
        synchronized (mQueue) {
            // A copy taken under the lock: later tracking does not change it, and changing it does
            // not touch the queue.
            return new ArrayList<>(mQueue);
        }
    }

    private void addBuiltIns(ISAnalyticsDataBuilder builder) {
        // properties is a snapshot of the caller's keys taken once, so each check below asks only
        // whether the caller set that key.
        final Map<String, Object> properties = builder.build();
        final Date now = new Date();
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_DATETIME, ISAnalyticsConsts.DATEFORMAT_DATETIME.format(now));
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_PLATFORM, "android");
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_APP_VERSION, BuildConfig.VERSION_NAME);
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_DEVICE, Build.MANUFACTURER + " " + Build.MODEL);
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_NETWORK_TYPE, ISDiagnosticsNetwork.getCurrentNetworkType(mContext));
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_NETWORK_SUBTYPE, ISDiagnosticsNetwork.getCurrentNetworkSubType(mContext));
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_NETWORK_OPERATOR, ISDiagnosticsNetwork.getNetworkOperatorName(mContext));
        final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // DPI is put as an int, and resolution as width x height in pixels, e.g. 1080x1920.
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_DPI, metrics.densityDpi);
        putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_SCREEN_RESOLUTION, metrics.widthPixels + "x" + metrics.heightPixels);
        if (mDriver != null) {
            putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_DRIVER_ID, mDriver.getId());
            putIfAbsent(builder, properties, ISAnalyticsConsts.PROP_ZIP_CODE, mDriver.getZipCode());
        }
    }

    private static void putIfAbsent(ISAnalyticsDataBuilder builder, Map<String, Object> properties, String key, Object value) {
        // A key the caller set to null still counts as present, so its null is kept.
        if (!properties.containsKey(key)) {
            builder.with(key, value);
        }
    }
}
