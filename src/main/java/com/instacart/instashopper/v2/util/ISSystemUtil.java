/*
 * Copies text to the clipboard and reports which apps from a fixed list are installed.
 * COMPETITIVE_APPS maps package names to report keys and is filled once in the static block.
 * getCompetitiveInstalledApps turns it into a map from each key to a Boolean.
 */
package com.instacart.instashopper.v2.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ISSystemUtil {
    /**
     * Maps each package name to a report key; all nine keys are distinct.
     */
    private static final Map<String, String> COMPETITIVE_APPS = new HashMap<>();

    static {
        COMPETITIVE_APPS.put("com.ubercab", "uber_consumer");
        COMPETITIVE_APPS.put("com.ubercab.driver", "uber_worker");
        COMPETITIVE_APPS.put("me.lyft.android", "lyft_consumer");
        COMPETITIVE_APPS.put("com.postmates.android", "postmates_consumer");
        COMPETITIVE_APPS.put("com.postmates.android.courier", "postmates_worker");
        COMPETITIVE_APPS.put("com.dd.doordash", "doordash_consumer");
        COMPETITIVE_APPS.put("com.doordash.driverapp", "doordash_worker");
        COMPETITIVE_APPS.put("com.shipt.groceries", "shipt_consumer");
        COMPETITIVE_APPS.put("com.shipt.shopper", "shipt_worker");
    }

    /**
     * Hidden constructor
     */
    private ISSystemUtil() {}

    /**
     * Replaces the primary clip with a plain-text clip under the given label.
     */
    public static void copyToClipboard(Context context, String label, String copyText) {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText(label, copyText);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Each key starts as false, so the result always holds every key even when nothing is
     * installed. A package only turns its key true when its name equals a listed package exactly;
     * a prefix match is not enough.
     */
    public static Map<String, Object> getCompetitiveInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, Object> installedApps = new HashMap<>();

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (String app: COMPETITIVE_APPS.values()) {
            installedApps.put(app, false);
        }
        for (PackageInfo packageInfo : packageInfos) {
            if (COMPETITIVE_APPS.keySet().contains(packageInfo.packageName)) {
                installedApps.put(COMPETITIVE_APPS.get(packageInfo.packageName), true);
            }
        }

        return installedApps;
    }
}
