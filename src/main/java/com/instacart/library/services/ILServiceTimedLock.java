/*
 * Keeps a time-based lock whose only state is the timestamp of the last lock call, stored through
 * ILConfiguration under a fixed key in the given file. isLocked compares the time elapsed since
 * then with the validity window, and reset stores zero so the lock reads as expired.
 */
package com.instacart.library.services;

import android.content.Context;

import com.instacart.library.ILConfiguration;

public class ILServiceTimedLock {

    private static final String PREFS_GOOGLE_NOW_LOCK_TIMESTAMP = "google now lock timestamp";

    private ILConfiguration mConfiguration;
    private final long mLockValidityMillis;

    public ILServiceTimedLock(Context context, String filename, long lockValidityMillis) {
        mConfiguration = new ILConfiguration(context, filename);
        mLockValidityMillis = lockValidityMillis;
    }

    public boolean isLocked() {
        long now = System.currentTimeMillis();
        long lastTimeStamp = mConfiguration.getLong(PREFS_GOOGLE_NOW_LOCK_TIMESTAMP, 0);
        long timeSinceLastAttempt = now - lastTimeStamp;

        // Example: with validity 60000 and a lock at time T, this is true at T+30000 and false
        // from T+60000. After reset the elapsed time is the whole current epoch time, so any
        // smaller window reads as unlocked.
        return timeSinceLastAttempt < mLockValidityMillis;
    }

    public void reset() {
        mConfiguration.putLong(PREFS_GOOGLE_NOW_LOCK_TIMESTAMP, 0);
    }

    public void lock() {
        mConfiguration.putLong(PREFS_GOOGLE_NOW_LOCK_TIMESTAMP, System.currentTimeMillis());
    }

    public long getLastLockedTimestamp() {
        return mConfiguration.getLong(PREFS_GOOGLE_NOW_LOCK_TIMESTAMP, 0);
    }
}
