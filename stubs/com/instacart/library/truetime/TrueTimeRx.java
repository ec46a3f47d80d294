/*
 * Stand-in for TrueTime's (com.instacart.library.truetime, truetime-android; not served) TrueTimeRx:
 * an SNTP client (RFC 4330) over UDP to the addresses it is given, checking each reply, keeping
 * the chosen result in memory and in the given shared preferences, and answering now() from it.
 * The NTP port is 123, or the system property "truetime.port".
 */
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import io.reactivex.Flowable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries each address three times and keeps its shortest round trip; one failed sample drops that
 * whole address, and any address that answers keeps the call from failing. Each reply must pass
 * checks on leap, mode, stratum, root delay, root dispersion, the echoed originate time, a
 * non-zero transmit time and the round-trip limit. Of the surviving replies, the one with the
 * median clock offset goes into a static field. It is also written to preferences, but only if
 * withSharedPreferences ran before initializeNtp. now() and isInitialized() read that shared
 * state, so the builder settings are per instance while the result is shared by every instance.
 */
public class TrueTimeRx {

    private static final String TAG = "TrueTime";

    static final String SHARED_PREFERENCES = "com.instacart.library.truetime.shared_preferences";
    static final String KEY_CACHED_SNTP_TIME = "com.instacart.library.truetime.cached_sntp_time";
    static final String KEY_CACHED_DEVICE_UPTIME = "com.instacart.library.truetime.cached_device_uptime";

    /** Indexes of the result array that initializeNtp emits. */
    static final int RESPONSE_INDEX_ORIGINATE_TIME = 0;
    static final int RESPONSE_INDEX_RECEIVE_TIME = 1;
    static final int RESPONSE_INDEX_TRANSMIT_TIME = 2;
    static final int RESPONSE_INDEX_RESPONSE_TIME = 3;
    static final int RESPONSE_INDEX_ROOT_DELAY = 4;
    static final int RESPONSE_INDEX_DISPERSION = 5;
    static final int RESPONSE_INDEX_STRATUM = 6;
    static final int RESPONSE_INDEX_RESPONSE_TICKS = 7;

    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_VERSION = 3;
    private static final int NTP_LEAP_NOSYNC = 3;
    private static final int NTP_STRATUM_DEATH = 0;
    private static final int NTP_STRATUM_MAX = 15;
    private static final int INDEX_ROOT_DELAY = 4;
    private static final int INDEX_ROOT_DISPERSION = 8;
    private static final int INDEX_ORIGINATE_TIME = 24;
    private static final int INDEX_RECEIVE_TIME = 32;
    private static final int INDEX_TRANSMIT_TIME = 40;
    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    /**
     * These limits are fixed at 100 ms with no setter in this stub, unlike TrueTime, whose
     * withRootDelayMax and withRootDispersionMax let the caller change them.
     */
    private static final float ROOT_DELAY_MAX_MS = 100F;
    private static final float ROOT_DISPERSION_MAX_MS = 100F;
    private static final int SAMPLES_PER_ADDRESS = 3;
    private static final int TIMEOUT_MS = 10000;

    private static SharedPreferences sSharedPreferences;
    private static long[] sResponse;

    private int mServerResponseDelayMaxMs = 750;
    private boolean mLoggingEnabled;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public TrueTimeRx withSharedPreferences(Context context) {
        sSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return this;
    }

    public TrueTimeRx withServerResponseDelayMax(int serverResponseDelayMaxMs) {
        mServerResponseDelayMaxMs = serverResponseDelayMaxMs;
        return this;
    }

    public TrueTimeRx withLoggingEnabled(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
        return this;
    }

    /**
     * Queries each address, keeps the reply with the shortest round trip per address and, of
     * those, the one with the median clock offset. Emits that reply (see RESPONSE_INDEX_*), or the
     * last error when no address gave a valid reply.
     */
    public Flowable<long[]> initializeNtp(final List<InetAddress> addresses) {
        return Flowable.fromCallable(new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                List<long[]> best = new ArrayList<>();
                Exception lastError = new IOException("No NTP server address given");
                for (InetAddress address : addresses) {
                    try {
                        best.add(requestBest(address));
                    } catch (IOException e) {
                        log("NTP request to " + address + " failed: " + e);
                        lastError = e;
                    }
                }
                if (best.isEmpty()) {
                    throw lastError;
                }
                Collections.sort(best, new Comparator<long[]>() {
                    @Override
                    public int compare(long[] a, long[] b) {
                        return Long.compare(clockOffset(a), clockOffset(b));
                    }
                });
                long[] chosen = best.get(best.size() / 2);
                store(chosen);
                return chosen;
            }
        });
    }

    private long[] requestBest(InetAddress address) throws IOException {
        long[] best = null;
        for (int i = 0; i < SAMPLES_PER_ADDRESS; i++) {
            long[] response = requestTime(address);
            if (best == null || roundTripDelay(response) < roundTripDelay(best)) {
                best = response;
            }
        }
        return best;
    }

    private long[] requestTime(InetAddress address) throws IOException {
        int port = Integer.parseInt(System.getProperty("truetime.port", "123"));
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, INDEX_TRANSMIT_TIME, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, port));

            DatagramPacket reply = new DatagramPacket(new byte[NTP_PACKET_SIZE], NTP_PACKET_SIZE);
            socket.receive(reply);
            long responseTicks = SystemClock.elapsedRealtime();
            if (reply.getLength() < NTP_PACKET_SIZE) {
                throw new InvalidNtpServerResponseException("NTP reply too short: " + reply.getLength() + " bytes");
            }
            byte[] data = reply.getData();
            long responseTime = requestTime + (responseTicks - requestTicks);

            int leap = (data[0] >> 6) & 0x3;
            int mode = data[0] & 0x7;
            int stratum = data[1] & 0xff;
            float rootDelay = readFixedPointMillis(data, INDEX_ROOT_DELAY);
            float rootDispersion = readFixedPointMillis(data, INDEX_ROOT_DISPERSION);
            long originateTime = readTimeStamp(data, INDEX_ORIGINATE_TIME);
            long receiveTime = readTimeStamp(data, INDEX_RECEIVE_TIME);
            long transmitTime = readTimeStamp(data, INDEX_TRANSMIT_TIME);

            if (leap == NTP_LEAP_NOSYNC) {
                throw new InvalidNtpServerResponseException("leap", leap, NTP_LEAP_NOSYNC - 1);
            }
            if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) {
                throw new InvalidNtpServerResponseException("mode", mode, NTP_MODE_SERVER);
            }
            if (stratum == NTP_STRATUM_DEATH || stratum > NTP_STRATUM_MAX) {
                throw new InvalidNtpServerResponseException("stratum", stratum, NTP_STRATUM_MAX);
            }
            if (rootDelay > ROOT_DELAY_MAX_MS) {
                throw new InvalidNtpServerResponseException("root_delay", rootDelay, ROOT_DELAY_MAX_MS);
            }
            if (rootDispersion > ROOT_DISPERSION_MAX_MS) {
                throw new InvalidNtpServerResponseException("root_dispersion", rootDispersion, ROOT_DISPERSION_MAX_MS);
            }
            if (originateTime != requestTime) {
                throw new InvalidNtpServerResponseException("originate_time", originateTime, requestTime);
            }
            if (transmitTime == 0) {
                throw new InvalidNtpServerResponseException("transmit_time", 0, 1);
            }

            long[] response = new long[8];
            response[RESPONSE_INDEX_ORIGINATE_TIME] = requestTime;
            response[RESPONSE_INDEX_RECEIVE_TIME] = receiveTime;
            response[RESPONSE_INDEX_TRANSMIT_TIME] = transmitTime;
            response[RESPONSE_INDEX_RESPONSE_TIME] = responseTime;
            response[RESPONSE_INDEX_ROOT_DELAY] = (long) rootDelay;
            response[RESPONSE_INDEX_DISPERSION] = (long) rootDispersion;
            response[RESPONSE_INDEX_STRATUM] = stratum;
            response[RESPONSE_INDEX_RESPONSE_TICKS] = responseTicks;

            long delay = roundTripDelay(response);
            if (delay > mServerResponseDelayMaxMs) {
                throw new InvalidNtpServerResponseException("server_response_delay", delay, mServerResponseDelayMaxMs);
            }
            log("NTP reply from " + address + ": offset " + clockOffset(response) + " ms, delay " + delay + " ms");
            return response;
        } finally {
            socket.close();
        }
    }

    /** Time on the network, less the time the server spent on the request. */
    private static long roundTripDelay(long[] r) {
        return (r[RESPONSE_INDEX_RESPONSE_TIME] - r[RESPONSE_INDEX_ORIGINATE_TIME])
                - (r[RESPONSE_INDEX_TRANSMIT_TIME] - r[RESPONSE_INDEX_RECEIVE_TIME]);
    }

    private static long clockOffset(long[] r) {
        return ((r[RESPONSE_INDEX_RECEIVE_TIME] - r[RESPONSE_INDEX_ORIGINATE_TIME])
                + (r[RESPONSE_INDEX_TRANSMIT_TIME] - r[RESPONSE_INDEX_RESPONSE_TIME])) / 2;
    }

    private static synchronized void store(long[] response) {
        sResponse = response;
        if (sSharedPreferences != null) {
            sSharedPreferences.edit()
                    .putLong(KEY_CACHED_SNTP_TIME, response[RESPONSE_INDEX_RESPONSE_TIME] + clockOffset(response))
                    .putLong(KEY_CACHED_DEVICE_UPTIME, response[RESPONSE_INDEX_RESPONSE_TICKS])
                    .apply();
        }
    }

    /**
     * The SNTP time and the device uptime it was taken at, from memory or from a cache written
     * since the last boot; null when there is neither.
     */
    private static synchronized long[] sntpTimeAndUptime() {
        if (sResponse != null) {
            return new long[]{sResponse[RESPONSE_INDEX_RESPONSE_TIME] + clockOffset(sResponse),
                    sResponse[RESPONSE_INDEX_RESPONSE_TICKS]};
        }
        if (sSharedPreferences == null) {
            return null;
        }
        long sntpTime = sSharedPreferences.getLong(KEY_CACHED_SNTP_TIME, 0);
        long uptime = sSharedPreferences.getLong(KEY_CACHED_DEVICE_UPTIME, 0);
        // A reboot resets the uptime, which makes the cached pair useless.
        if (sntpTime == 0 || uptime > SystemClock.elapsedRealtime()) {
            return null;
        }
        return new long[]{sntpTime, uptime};
    }

    public static boolean isInitialized() {
        return sntpTimeAndUptime() != null;
    }

    /**
     * The network time now: the SNTP time plus the uptime passed since it was taken.
     *
     * @throws IllegalStateException before a successful initializeNtp
     */
    public static Date now() {
        long[] cached = sntpTimeAndUptime();
        if (cached == null) {
            throw new IllegalStateException("TrueTime is not initialized: initializeNtp must succeed first");
        }
        return new Date(cached[0] + (SystemClock.elapsedRealtime() - cached[1]));
    }

    public static synchronized void clearCachedInfo(Context context) {
        sResponse = null;
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private void log(String message) {
        if (mLoggingEnabled) {
            Log.d(TAG, message);
        }
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long timeMillis) {
        long seconds = timeMillis / 1000L;
        long millis = timeMillis - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        long fraction = millis * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L + 0x80000000L) / 0x100000000L;
    }

    /** A 16.16 fixed-point number of seconds, in milliseconds. */
    private static float readFixedPointMillis(byte[] buffer, int offset) {
        return readUnsigned32(buffer, offset) * 1000F / 65536F;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }
}
