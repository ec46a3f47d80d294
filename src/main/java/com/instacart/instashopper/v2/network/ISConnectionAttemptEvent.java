/*
 * Immutable event holding the timestamp of the next connection attempt; it is set once in the
 * constructor and can only be read after that.
 */
package com.instacart.instashopper.v2.network;

public class ISConnectionAttemptEvent {

    private final long mNextConnectionAttemptTimeStamp;

    public ISConnectionAttemptEvent(long nextConnectionAttemptTimeStamp) {
        mNextConnectionAttemptTimeStamp = nextConnectionAttemptTimeStamp;
    }

    public long getNextConnectionAttemptTimeStamp() {
        return mNextConnectionAttemptTimeStamp;
    }
}
