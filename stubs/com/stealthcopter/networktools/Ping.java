/*
 * Stand-in for AndroidNetworkTools (com.stealthcopter.networktools; not served): checks an address
 * a number of times with InetAddress.isReachable and reports the loss like the ping command does.
 */
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class Ping {

    private final String mAddress;
    private int mTimes = 1;
    private int mTimeOutMillis = 1000;

    private Ping(String address) {
        mAddress = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimes(int times) {
        mTimes = times;
        return this;
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        mTimeOutMillis = timeOutMillis;
        return this;
    }

    public PingResult doPing() throws UnknownHostException {
        InetAddress address = InetAddress.getByName(mAddress);
        int received = 0;
        long start = System.currentTimeMillis();
        for (int i = 0; i < mTimes; i++) {
            try {
                // Each try is a single InetAddress.isReachable call, not the system ping command
                // the library runs first, so the summary is built here rather than taken from
                // ping's own output.
                if (address.isReachable(mTimeOutMillis)) {
                    received++;
                }
            } catch (IOException e) {
                // counted as lost
            }
        }
        int lossPercent = mTimes > 0 ? (mTimes - received) * 100 / mTimes : 100;
        String summary = String.format(Locale.US,
                "--- %s ping statistics ---\n%d packets transmitted, %d received, %d%% packet loss, time %dms",
                address.getHostAddress(), mTimes, received, lossPercent, System.currentTimeMillis() - start);
        return new PingResult(received > 0, summary);
    }
}
