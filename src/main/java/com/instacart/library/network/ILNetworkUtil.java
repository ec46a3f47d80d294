/*
 * Static helpers for retries and TLS: a retry limit, a back-off step, a check of retryable
 * statuses and a default TLS socket factory.
 */
package com.instacart.library.network;

import com.instacart.library.ILLog;
import com.instacart.library.util.ILT;

import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Network utilities
 *
 */
public class ILNetworkUtil {

  public static final int MAX_RECONNECT_ATTEMPTS = 3;
  public static final int EXPONENTIAL_BACKOFF_STEP = 100;

  public static boolean isStatusWorthRetry(int status) {
    // Status 0 counts as retryable alongside the server errors 500, 501, 502, 503 and 504.
    return ILT.equalsAny(status, 0, HttpURLConnection.HTTP_INTERNAL_ERROR,
        HttpURLConnection.HTTP_NOT_IMPLEMENTED, HttpURLConnection.HTTP_BAD_GATEWAY,
        HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
  }

  private ILNetworkUtil() {
  }

  public static SSLSocketFactory getSocketFactory() {
    SSLSocketFactory socketFactory = null;

    try {
      SSLContext context = SSLContext.getInstance("TLS");

      // Null arguments make the context use the platform's default key managers, trust managers
      // and random source.
      context.init(null, null, null);

      socketFactory = context.getSocketFactory();
    } catch (GeneralSecurityException e) {
      ILLog.logException(e);
    }
    // Null when the TLS context cannot be created or initialized; the exception is only logged.
    return socketFactory;
  }
}
