/*
 * Builds a new bitmap by painting the source through a clamped bitmap shader blended with a
 * subclass-supplied shader under a Porter-Duff mode, SRC_ATOP unless the constructor is given
 * another. getShader is called once per transform, while the source is still valid.
 */
package com.instacart.library.network.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public abstract class ILShaderBitmapTransformation implements ILImageService.ILBitmapTransformation {

    private final PorterDuff.Mode mMode;

    public ILShaderBitmapTransformation() {
        this(PorterDuff.Mode.SRC_ATOP);
    }

    public ILShaderBitmapTransformation(PorterDuff.Mode mode) {
        mMode = mode;
    }

    public abstract Shader getShader(Bitmap source);

    @Override
    public Bitmap transform(Bitmap source) {
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(bitmapShader, getShader(source), mMode);
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(composeShader);
        canvas.drawRect(0, 0, source.getWidth(), source.getHeight(), paint);
        // The source is recycled here, so callers must keep only the returned ARGB_8888 copy and
        // must not draw the source again.
        source.recycle();
        return bitmap;
    }
}
