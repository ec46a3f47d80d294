/*
 * Reads the current battery charge and charging state and returns them as two strings, in an array
 * indexed by LEVEL and STATUS.
 */
package com.instacart.instashopper.v2.util;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class ISDiagnosticsBattery {
  public static final int LEVEL = 0;
  public static final int STATUS = 1;

  public static String[] batteryInfo(Application app) {
    String[] batteryInfo = new String[2];

    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    // Passing a null receiver for this sticky broadcast registers nothing and returns the last
    // battery intent, which carries the extras read below.
    Intent batteryIntent = app.registerReceiver(null, ifilter);

    batteryInfo[LEVEL] = String.valueOf(level(batteryIntent));
    batteryInfo[STATUS] = status(batteryIntent);

    return batteryInfo;
  }

  private static float level(Intent batteryIntent) {
    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    // Float division gives a percentage: level 45 on scale 200 gives 22.5, which the caller turns
    // into "22.5".
    float batteryPct = level * 100 / (float) scale;

    return batteryPct;
  }

  private static String status(Intent batteryIntent) {
    int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    String isCharging;
    switch (status) {
      case BatteryManager.BATTERY_STATUS_CHARGING:
        isCharging = "charging";
        break;
      case BatteryManager.BATTERY_STATUS_FULL:
        isCharging = "full";
        break;
      // Every status other than charging or full falls here, including discharging, not charging,
      // unknown and a missing extra (-1), and is reported as "unplugged".
      default:
        isCharging = "unplugged";
        break;
    }
    return isCharging;
  }
}
