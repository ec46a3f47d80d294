/*
 * Reports whether the app runs on an emulator by testing Build.PRODUCT against three emulator
 * product names with ILT.equalsAny, after logging the product at verbose level.
 */
package com.instacart.instashopper.v2.util;

import android.os.Build;
import android.util.Log;

import com.instacart.library.util.ILT;

public final class ISDeviceUtil {
  private static final String TAG = ISDeviceUtil.class.getSimpleName();

  public static boolean isRunningOnEmulator() {
    Log.v(TAG, "isRunningOnEmulator " + Build.PRODUCT);
    String[] emulatorProducts = new String[] { "google_sdk", "vbox86p", "vbox86tp" };

    boolean isEmulator = ILT.equalsAny(Build.PRODUCT, emulatorProducts);
    return isEmulator;
  }

  private ISDeviceUtil() {
  }
}
