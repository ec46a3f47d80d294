/*
 * Tracks activity lifecycle callbacks in two counters and fires listener events when they cross
 * zero. One counter holds created minus destroyed activities; the other holds started minus
 * stopped. A created or started callback that finds its counter at zero notifies the matching
 * listeners before incrementing. A stopped callback that drops the visible counter to zero
 * notifies the last-stopped listeners. Listeners are called in the order they were added, and
 * every callback logs through ILLog under the counter tag.
 */
package com.instacart.library;

import android.app.Activity;
import android.os.Bundle;

import com.instacart.library.util.ILActivityLifecycleCallbackStub;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts existing and visible Activities.
 */
public class ILActivityCounter extends ILActivityLifecycleCallbackStub {
    public static final String TAG = "counter";

    // how many activities currently exist (have not been destroyed yet).
    private int mExistingActivitiesCounter = 0;

    // how many activities are currently visible.
    private int mVisibleActivitiesCounter = 0;

    // are called when the 1st activity was created
    private List<ICFirstActivityCreatedListener> mFirstActivityCreatedListener = new ArrayList<>();

    // are called when the 1st activity is started.
    private List<ICFirstActivityStartedListener> mFirstActivityStartedListeners = new ArrayList<>();
    /**
     * Called each time the visible counter falls to zero in onActivityStopped.
     */
    private List<ICLastActivityStoppedListener> mLastActivityStoppedListenerList = new ArrayList<>();

    /**
     * The zero check comes before the increment, so the listeners fire only on the 0 to 1 step:
     * creating A then B fires once, for A; destroying both and then creating C fires again, for C.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (mExistingActivitiesCounter == 0) {
            fireFirstActivityCreatedEvent(activity);
        }

        mExistingActivitiesCounter += 1;

        String name = activity.getClass().getSimpleName();
        ILLog.d(TAG, String.format("%s created (%d)", name, mExistingActivitiesCounter));
    }

    public void onActivityStarted(Activity activity) {
        if (mVisibleActivitiesCounter == 0) {
            fireFirstActivityStartedEvent(activity);
        }

        mVisibleActivitiesCounter += 1;

        String name = activity.getClass().getSimpleName();
        ILLog.d(TAG, String.format("%s started (%d)", name, mVisibleActivitiesCounter));
    }

    /**
     * Called when an activity is stopped.
     */
    public void onActivityStopped(Activity activity) {
        // Decrement first, then test, so the event fires on the 1 to 0 step: with two started
        // activities, stopping one leaves 1 and fires nothing, and stopping the second fires.
        mVisibleActivitiesCounter -= 1;
        if (mVisibleActivitiesCounter == 0) {
            fireLastActivityStoppedEvent(activity);
        }

        String name = activity.getClass().getSimpleName();
        ILLog.d(TAG, String.format("%s stopped (%d)", name, mVisibleActivitiesCounter));
    }

    /**
     * No listener is notified here; this counter only decides whether the next create fires the
     * first-created event.
     */
    public void onActivityDestroyed(Activity activity) {
        mExistingActivitiesCounter -= 1;

        String name = activity.getClass().getSimpleName();
        ILLog.d(TAG, String.format("%s destroyed (%d)", name, mExistingActivitiesCounter));
    }

    private void fireFirstActivityCreatedEvent(Activity activity) {
        ILLog.d(TAG, "fireFirstActivityCreatedEvent");
        for (ICFirstActivityCreatedListener listener : mFirstActivityCreatedListener) {
            listener.onFirstActivityCreated(activity);
        }
    }

    private void fireFirstActivityStartedEvent(Activity activity) {
        ILLog.d(TAG, "fireFirstActivityStartedEvent");
        for (ICFirstActivityStartedListener listener : mFirstActivityStartedListeners) {
            listener.onFirstActivityStarted(activity);
        }
    }

    /**
     * Called when the last visible activity is stopped.
     */
    private void fireLastActivityStoppedEvent(Activity activity) {
        for (ICLastActivityStoppedListener listener : mLastActivityStoppedListenerList) {
            listener.onLastActivityStopped(activity);
        }
    }

    /**
     * Empties all three listener lists but leaves both counters as they are, so listeners added
     * afterwards still get later transitions.
     */
    public void clearCallbacks() {
        mFirstActivityCreatedListener.clear();
        mFirstActivityStartedListeners.clear();
        mLastActivityStoppedListenerList.clear();
    }

    /**
     * The same listener may be added twice and is then called twice per event.
     */
    public void addFirstActivityCreatedListener(ICFirstActivityCreatedListener listener) {
        mFirstActivityCreatedListener.add(listener);
    }

    public void addFirstActivityStartedListener(ICFirstActivityStartedListener listener) {
        mFirstActivityStartedListeners.add(listener);
    }

    public void addLastActivityStoppedListener(ICLastActivityStoppedListener listener) {
        mLastActivityStoppedListenerList.add(listener);
    }

    /**
     * Only last-stopped listeners can be removed one at a time; the other two lists are emptied
     * only through clearCallbacks.
     */
    public void removeLastActivityStoppedListener(ICLastActivityStoppedListener listener) {
        mLastActivityStoppedListenerList.remove(listener);
    }

    public interface ICFirstActivityCreatedListener {
        void onFirstActivityCreated(Activity activity);
    }

    public interface ICFirstActivityStartedListener {
        void onFirstActivityStarted(Activity activity);
    }

    public interface ICLastActivityStoppedListener {
        void onLastActivityStopped(Activity activity);
    }

}
