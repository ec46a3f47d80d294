package com.instacart.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class ILEnvironment {
    private final Context mContext;

    public ILEnvironment(Context context) {
        mContext = context;
    }

    /**
     * @return the version name of the PACKAGE for the currently running process or "" if the package can't be found. It is the [android:versionName] tag from AndroidManifest.xml.
     */
    public String getPublicVersionName() {
        String value;
        try {
            String packageName = mContext.getPackageName();
            // Flags 0 request only the basic package info.
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(packageName, 0);
            value = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is reported to every log delegate as a high-priority error before the
            // fallback value is used.
            ILLog.logException(e);
            value = "";
        }

        return value;
    }

    public int getVersionCode() {
        int value;
        try {
            String packageName = mContext.getPackageName();
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(packageName, 0);
            value = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ILLog.logException(e);
            // -1 signals that the package lookup failed.
            value = -1;
        }
        return value;
    }

    /**
     * @return the current OS version.
     */
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public boolean isDebuggable() {
        // FLAG_DEBUGGABLE mirrors android:debuggable from the manifest.
        return (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public String getModel() {
        return Build.MODEL;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Currently the same as the public version name.
     */
    public String getFullApplicationVersion() {
        return getPublicVersionName();
    }
}
