/*
 * Crops a bitmap to its centred square, paints that square through a shader into a circle on a new
 * transparent bitmap, and returns it; the input bitmap is recycled.
 */
package com.instacart.instashopper.v2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.instacart.library.network.images.ILImageService;

/**
 * Crops an image to the largest circle centred in it (used for avatars).
 */
public class ISCircleTransformation implements ILImageService.ILBitmapTransformation {

    @Override
    public Bitmap transform(Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        // Centred square crop: a 300×200 source gives size 200 at x offset 50, y offset 0.
        final Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop is the whole image, so the
        // source is recycled only when a copy was made.
        if (squared != source) {
            source.recycle();
        }
        final Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        final float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // The square is no longer needed once drawn; the caller receives only the new circular
        // bitmap.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant cache key fits here because the output depends on the input alone.
        return ISCircleTransformation.class.getSimpleName();
    }
}
