package com.instacart.instashopper.v2.bugreporting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Screenshots for bug reports: a picture of a view, and a JPEG file of a picture.
 */
public final class ISScreenUtils {
    private ISScreenUtils() {
    }

    public static Bitmap takeScreenshot(View view) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the picture to a new file in the app's temporary folder; returns its path, or null
     * when it can't be written.
     */
    public static String saveScreenshot(Bitmap bitmap) {
        try {
            final File file = File.createTempFile("screenshot", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
