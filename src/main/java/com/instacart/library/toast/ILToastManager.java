/*
 * Shows queued toasts one at a time, advancing when each toast's duration elapses. enqueue starts
 * display only when nothing is showing. After that, a delayed runnable on the main-looper handler
 * drives showNextToast, which cancels the current toast and polls the next. A null mLastShownToast
 * marks the idle state. cancelToasts drops matching queued toasts and, if the showing one matches,
 * cancels it and moves on. setPreventToasts makes the next advance discard the whole queue instead
 * of showing anything.
 */
package com.instacart.library.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.instacart.library.util.ILPredicate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

public class ILToastManager {

    private static final int MAX_TOAST_DURATION = 4000;

    private ILToast mLastShownToast;
    private Queue<ILToast> mToastQueue = new ArrayDeque<>();
    private final Handler mHandler;
    private Runnable mDelayedNextToastRunnable = new Runnable() {
        @Override
        public void run() {
            showNextToast();
        }
    };
    private final int mMaxSize;
    private final Context mContext;
    private boolean mPreventToasts;

    public ILToastManager(Context context, int maxSize) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mMaxSize = maxSize;
    }

    public void enqueue(Toast toast) {
        enqueue(new ILToastAdaptor(toast));
    }

    public void enqueue(ILToast newToast) {
        // The queue holds only waiting toasts, because the shown one has been polled out. When it
        // is full, the new toast is silently dropped.
        if (mToastQueue.size() < mMaxSize) {
            mToastQueue.add(newToast);

            if (mLastShownToast == null) {
                showNextToast();
            }
        }
    }

    private void showNextToast() {
        if (mLastShownToast != null) {
            mLastShownToast.cancel();
        }

        mLastShownToast = mToastQueue.poll();
        if (mLastShownToast != null) {
            if (mPreventToasts) {
                // Clearing also resets mLastShownToast to null, leaving the manager idle.
                clearQueue();
            } else {
                mLastShownToast.show();

                // Example: an ILToastAdaptor reports DURATION_UNKNOWN, so the next toast follows
                // after 4000 ms. An ILViewToast set to 2000 advances after 2000 ms.
                int delayMillis = mLastShownToast.getDuration() != ILToast.DURATION_UNKNOWN ?
                        mLastShownToast.getDuration() : MAX_TOAST_DURATION;
                mHandler.postDelayed(mDelayedNextToastRunnable, delayMillis);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void cancelToasts() {
        cancelToasts(null);
    }

    public void cancelToasts(ILPredicate<ILToast> predicate) {
        // A null predicate matches everything. With nothing showing, this path is also taken, so
        // showNextToast can start any toast that remains.
        boolean cancelShown = mLastShownToast == null || predicate == null
                || predicate.apply(mLastShownToast);
        if (cancelShown) {
            mHandler.removeCallbacks(mDelayedNextToastRunnable);
            if (mLastShownToast != null) mLastShownToast.cancel();
        }

        ArrayList<ILToast> list = new ArrayList<>(mToastQueue);
        // Walking backwards lets remove(i) drop items without shifting indices still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; --i) {
            if (predicate == null || predicate.apply(list.get(i))) {
                list.remove(i);
            }
        }

        this.mToastQueue = new ArrayDeque<>(list);
        // If the showing toast was cancelled, moves on to the next remaining toast, or goes idle
        // if there is none.
        if (cancelShown) {
            showNextToast();
        }
    }

    public void clearQueue() {
        mHandler.removeCallbacks(mDelayedNextToastRunnable);
        mToastQueue.clear();
        mLastShownToast = null;
    }

    public void setPreventToasts(boolean preventToasts) {
        this.mPreventToasts = preventToasts;
    }
}
