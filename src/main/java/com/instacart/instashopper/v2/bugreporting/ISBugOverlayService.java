/*
 * A background service that owns the floating bug overlay and feeds mode changes to it. onCreate
 * inflates and shows the overlay, listens to the screen capture manager on API 21 and above, and
 * subscribes to the bus. Mode events from the bus and recording state from ISScreenCaptureManager
 * both end in the overlay's onBugModeChangeEvent. onDestroy undoes each of these steps.
 */
package com.instacart.instashopper.v2.bugreporting;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ISBugOverlayService extends Service implements ISScreenCaptureManager.Listener {

    @Inject
    ILEventBus mEventBus;

    private BugOverlayIface mOverlayView;

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay injects itself, so it can be shown before this service's own injection.
        initOverlay();
        if (hasMediaProjectionManager()) {
            ISScreenCaptureManager.getInstance(this).setListener(this);
        }
        ISDaggerUtil.inject(this);
        // Registering must follow inject, because mEventBus is null until then.
        mEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOverlayView.onDestroy();
        mEventBus.unregisterSilently(this);
        if (hasMediaProjectionManager()) {
            ISScreenCaptureManager.getInstance(this).setListener(null);
        }
    }

    @Override
    public void onStateChanged(boolean started) {
        // A recording that has started switches the button to the stop animation, and any other
        // state switches it to the record button.
        onBugModeChangeEvent(new ISBugOverlay.BugModeChangeEvent(started ? ISBugOverlay.Mode.VIDEO_STARTED : ISBugOverlay.Mode.VIDEO_READY));
    }

    @Subscribe
    public void onBugModeChangeEvent(ISBugOverlay.BugModeChangeEvent event) {
        mOverlayView.onBugModeChangeEvent(event);
    }

    private void initOverlay() {
        mOverlayView = (BugOverlayIface) View.inflate(this, R.layout.view_bug_overlay, null);
        mOverlayView.onCreate();
    }

    private boolean hasMediaProjectionManager() {
        // MediaProjection exists only from Lollipop (API 21), so the capture manager is touched
        // only there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static interface BugOverlayIface {
        public void onCreate();
        public void onDestroy();
        public void onBugModeChangeEvent(ISBugOverlay.BugModeChangeEvent event);
    }
}
