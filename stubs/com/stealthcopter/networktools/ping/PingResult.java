/*
 * Stand-in for AndroidNetworkTools (com.stealthcopter.networktools; not served): the outcome of a
 * series of reachability checks, with a summary in the form of the ping command's.
 */
package com.stealthcopter.networktools.ping;

public class PingResult {

    private final boolean mReachable;
    private final String mFullString;

    public PingResult(boolean reachable, String fullString) {
        mReachable = reachable;
        mFullString = fullString;
    }

    public boolean isReachable() {
        return mReachable;
    }

    public String getFullString() {
        return mFullString;
    }
}
