/*
 * Reports whether the device has no usable network, asking the system ConnectivityManager that is
 * fetched once in the constructor.
 */
package com.instacart.instashopper.v2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.instacart.instashopper.v2.ISApplication;

public class ISOfflineModeApi {
  private static final String TAG = ISOfflineModeApi.class.getSimpleName();

  private final ConnectivityManager mConnectivityManager;

  public ISOfflineModeApi(ISApplication application) {
    mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isOffline() {
    NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
    // Counts as offline when there is no active network at all, or when one exists but is not
    // connected yet, for example while still connecting.
    return info == null || !info.isConnected();
  }
}
