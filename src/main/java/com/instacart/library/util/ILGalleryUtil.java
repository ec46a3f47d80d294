package com.instacart.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Picking an image from the gallery.
 */
public class ILGalleryUtil {

    private ILGalleryUtil() {
    }

    /**
     * Opens a chooser of the apps that can pick an image; the result comes back to the activity
     * with requestCode.
     */
    public static void startGalleryActivityForResult(Activity activity, int titleResId, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(titleResId)), requestCode);
    }

    /**
     * The picked image's Uri from the result data, or null when nothing was picked.
     */
    public static Uri getImageUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }
}
