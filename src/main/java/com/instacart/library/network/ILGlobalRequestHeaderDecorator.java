/*
 * OkHttp interceptor that adds per-host headers to each outgoing request. addHeader and
 * removeHeader edit mHostHeaders, and intercept reads it on every call, matching the request URL's
 * host exactly.
 */
package com.instacart.library.network;

import android.support.v4.util.ArrayMap;

import com.instacart.library.util.ILC;
import com.instacart.library.util.ILEqualsPredicate;
import com.instacart.library.util.ILT;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ILGlobalRequestHeaderDecorator implements Interceptor {

  /**
   * Keyed by host, then by header name, with the list of values for that header.
   */
  private Map<String, Map<String, List<String>>> mHostHeaders = new ArrayMap<>();

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    Request.Builder requestBuilder = chain.request().newBuilder();

    String host = originalRequest.url().host();
    // A host with no registered headers gets an empty map, so its request passes through
    // unchanged.
    Map<String, List<String>> headers = ILT.ifNull(mHostHeaders.get(host), Collections.EMPTY_MAP);

    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
      String headerName = entry.getKey();
      List<String> headerValues = entry.getValue();
      boolean handledManually = false;
      if (headerValues != null) {
        // One non-null value goes through header(), which replaces any value already on the
        // request; otherwise each value is appended, so two stored Accept values yield two Accept
        // lines.
        if (ILC.count(headerValues) == 1 && headerValues.get(0) != null) {
          requestBuilder.header(headerName, headerValues.get(0));
          handledManually = true;
        }

        if (!handledManually) {
          for (String headerValue : entry.getValue()) {
            requestBuilder.addHeader(headerName, headerValue);
          }
        }
      }
    }

    Request newRequest = requestBuilder.build();
    return chain.proceed(newRequest);
  }

  public void addHeader(String host, String headerName, String headerValue) {
    addHeader(host, headerName, headerValue, false);
  }

  public void addHeader(String host, String headerName, String headerValue, boolean mustBeUnique) {
    Map<String, List<String>> hostHeaders = mHostHeaders.get(host);
    if (hostHeaders == null) {
      hostHeaders = new ArrayMap<>();
      mHostHeaders.put(host, hostHeaders);
    }

    if (!mustBeUnique) {
      // Non-unique mode replaces every stored value for this name with a single-value list.
      hostHeaders.put(headerName, Arrays.asList(headerValue));
    } else {
      List<String> headers = hostHeaders.get(headerName);
      if (headers == null) {
        headers = new ArrayList<>();
        hostHeaders.put(headerName, headers);
      } else if (ILC.select(headers, new ILEqualsPredicate(headerValue), null) != null) {
        return;
      }

      headers.add(headerValue);
    }
  }

  public void removeHeader(String host, String headerName) {
    Map<String, List<String>> hostHeaders = mHostHeaders.get(host);
    if (hostHeaders != null) {
      hostHeaders.remove(headerName);
    }
  }
}
