package com.instacart.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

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
     * A file Uri of a copy of the picked image in the cache dir (callers read it as a file, the
     * gallery hands back a content:// address), or null when nothing was picked or it can't be read.
     */
    public static Uri getImageUri(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            File copy = File.createTempFile("gallery", ".jpg", context.getCacheDir());
            try (BufferedSink sink = Okio.buffer(Okio.sink(copy))) {
                sink.writeAll(Okio.source(in));
            } catch (IOException e) {
                copy.delete();
                return null;
            }
            return Uri.fromFile(copy);
        } catch (IOException e) {
            return null;
        }
    }
}
