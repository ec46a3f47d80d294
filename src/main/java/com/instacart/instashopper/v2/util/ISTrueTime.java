/*
 * Wraps the TrueTime NTP library in an injectable object. The constructor configures a builder
 * that caches results in the app's shared preferences. initializeNtp starts syncing against
 * addresses that are already resolved. The remaining methods call static, library-wide TrueTimeRx
 * methods and never touch mTrueTimeRx.
 */
package com.instacart.instashopper.v2.util;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ext.ISDevCopKt;
import com.instacart.library.truetime.TrueTimeRx;

import io.reactivex.Flowable;

import java.net.InetAddress;
import java.util.Date;
import java.util.List;

/**
 * Provides a wrapper around TrueTime. {@link #isInitialized()} must not be called on the main thread.
 */
public class ISTrueTime {

    private final TrueTimeRx mTrueTimeRx;

    public ISTrueTime(ISApplication app) {
        mTrueTimeRx = TrueTimeRx.build()
                .withSharedPreferences(app)
                .withServerResponseDelayMax(250)
                .withLoggingEnabled(true);
    }

    public Flowable<long[]> initializeNtp(List<InetAddress> resolvedIps) {
        return mTrueTimeRx.initializeNtp(resolvedIps);
    }

    public void clearCachedInfo(ISApplication app) {
        TrueTimeRx.clearCachedInfo(app);
    }

    public boolean isInitialized() {
        // Enforces the class rule that this check runs off the main thread, before reading the
        // library's shared state.
        ISDevCopKt.assertNotOnMainThread();
        return TrueTimeRx.isInitialized();
    }

    public Date now() {
        return TrueTimeRx.now();
    }
}
