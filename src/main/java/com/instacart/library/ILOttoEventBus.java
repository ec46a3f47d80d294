/*
 * Wraps an Otto bus so that events posted from any thread are delivered on the main thread. Posts
 * made on the main thread go straight to the bus. Others are queued as a Runnable on a handler
 * that re-enters post. The bus is built with ThreadEnforcer.ANY so Otto itself accepts calls from
 * whichever thread runs them.
 */
package com.instacart.library;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class ILOttoEventBus extends Bus implements ILEventBus {
    private static final String TAG = ILOttoEventBus.class.getSimpleName();

    private final Handler mHandlerMain;
    private long mDebugDelay;
    private boolean mDebug = false;

    /**
     * Must be attached to {@link Looper#getMainLooper()}, otherwise some event listeners will get lost.
     */
    public ILOttoEventBus(Looper busLooper) {
        super(ThreadEnforcer.ANY);
        mHandlerMain = new Handler(busLooper);
    }

    @Override public void post(final Object event) {
        if (mDebug) { ILLog.d(TAG, "received post: " + event); }

        // avoid unnecessary 'post'
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
            return;
        }

        // On the handler's thread, which the constructor note requires to be the main thread, this
        // re-entry takes the direct branch; exceptions from subscribers are logged instead of
        // escaping into the looper.
        Runnable publishPostInMainThreadAgain = new Runnable() {
            @Override public void run() {
                try {
                    ILOttoEventBus.this.post(event);
                } catch (Exception e) {
                    ILLog.logException(e);
                }
            }
        };

        // add delay?
        if (mDebugDelay == 0) {
            mHandlerMain.post(publishPostInMainThreadAgain);
        } else {
            mHandlerMain.postDelayed(publishPostInMainThreadAgain, mDebugDelay);
        }
    }

    /**
     * Turns the IllegalArgumentException from unregister into a logged false return.
     */
    public boolean unregisterSilently(Object object) {
        try {
            super.unregister(object);
            return true;
        } catch (IllegalArgumentException ex) {
            ILLog.logException(ex);
            return false;
        }
    }

    /**
     * Sets the delay for subsequently published events in debug situation. Does not clear other incomplete delays.
     */
    public void setDebugDelay(long debugDelay) {
        mDebugDelay = debugDelay;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }
}
