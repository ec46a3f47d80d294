package com.instacart.instashopper.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.instacart.library.ILEnvironment;

/**
 * Encapsulates device-specific capabilities and behavior
 */
public class ISEnvironment extends ILEnvironment {
    private static final String TAG = ISEnvironment.class.getSimpleName();

    private static final String BRAND_SAMSUNG = "samsung";

    private final Context mContext;
    private boolean mNewScannerOperational;

    public ISEnvironment(Context context) {
        super(context);
        // Keeping the application context means this object never holds an Activity past its
        // lifetime.
        mContext = context.getApplicationContext();
    }

    /**
     * Gets the android device id
     * @return the id
     */
    public String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Gets the brand of the device
     * @return the brand of the device
     */
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * Checks if this is a Samsung device
     * @return <code>true</code> if the brand is "samsung", <code>false</code> otherwise
     */
    public boolean isSamsung() {
        // Lowercasing makes the check ignore case, so "Samsung" and "SAMSUNG" both match.
        return BRAND_SAMSUNG.equals(getBrand().toLowerCase());
    }

    /**
     * Checks if current device's camera can be focused
     * @return <code>true</code> if device supports auto focus, <code>false</code> otherwise
     */
    public boolean hasAutoFocus() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    /**
     * Indicates whether new barcode scanner apis are operational on device.
     * @return <code>true</code> if device can successfully detect barcodes, <code>false</code> otherwise
     */
    public boolean isNewScannerOperational() {
        return mNewScannerOperational;
    }

    /**
     * @return a String representing the default application that we should send Intents to when trying to open a map
     */
    public String getDefaultMapApp() {
        // geo:0,0 serves only to ask which app handles map intents; the location itself is never
        // shown.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        final ResolveInfo mInfo = mContext.getPackageManager().resolveActivity(intent, 0);

        // This is null when nothing resolves or any object in the chain is missing.
        return mInfo != null && mInfo.activityInfo != null && mInfo.activityInfo.applicationInfo != null
                ? mInfo.activityInfo.applicationInfo.packageName : null;
    }
}
