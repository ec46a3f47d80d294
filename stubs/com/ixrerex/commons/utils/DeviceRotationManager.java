/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): how the device's display is turned.
 */
package com.ixrerex.commons.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

public class DeviceRotationManager {

    private final Context mContext;

    public DeviceRotationManager(Context context) {
        mContext = context;
    }

    public boolean isPortrait() {
        return mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** One of Surface.ROTATION_0, _90, _180, _270. */
    public int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }
}
