/*
 * Scales a bitmap to cover a target size, crops the overflow evenly on both sides, and draws it as
 * a rounded rectangle with one radius for every corner. A zero target width or height is replaced
 * by the first source's size, and that size then applies to later calls and to the cache key.
 */
package com.instacart.library.network.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ILRoundedImageTransform implements ILImageService.ILBitmapTransformation {
  private final float[] mRadii;
  private float mTargetWidth;
  private float mTargetHeight;

  /**
   * Transform an image into a rounded rectangle WITHOUT stretching it.
   * @param radii description of corner rounding
   */
  public ILRoundedImageTransform(float radii, float targetWidth, float targetHeight) {
    // Eight radius values are stored, but drawRoundRect reads only the first one.
    mRadii = new float[] {
        radii, radii,
        radii, radii,
        radii, radii,
        radii, radii
    };
    mTargetWidth = targetWidth;
    mTargetHeight = targetHeight;
  }

  @Override public Bitmap transform(Bitmap source) {
    // Scale the source to fill the target size, cropping the overflow.
    int inWidth = source.getWidth();
    int inHeight = source.getHeight();
    float scale;
    float drawX = 0;
    float drawY = 0;

    // These fields are overwritten here, so after the first call the key reports the adopted size.
    if (mTargetWidth == 0 || mTargetHeight == 0) {
      mTargetWidth = source.getWidth();
      mTargetHeight = source.getHeight();
    }

    float dividedWidth = mTargetWidth / inWidth;
    float dividedHeight = mTargetHeight / inHeight;
    // Example: target 100x100, source 200x100 gives dividedWidth 0.5 and dividedHeight 1.0, so the
    // else branch picks scale 1.0 and drawX = (200 - 100) / 2 = 50; the middle 100 columns fill
    // the output. The integer division rounds odd remainders down.
    if (dividedWidth > dividedHeight) {
      scale = dividedWidth;
      drawY = (inHeight - (int) Math.ceil(inHeight * (dividedHeight / dividedWidth))) / 2;
    } else {
      scale = dividedHeight;
      drawX = (inWidth - (int) Math.ceil(inWidth * (dividedWidth / dividedHeight))) / 2;
    }

    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    // Pre-translating before the scale shifts in source pixels: source x maps to scale * (x -
    // drawX) on the canvas.
    matrix.preTranslate(-drawX, -drawY);

    RectF rect = new RectF(0, 0, mTargetWidth, mTargetHeight);
    Bitmap output =
        Bitmap.createBitmap((int) mTargetWidth, (int) mTargetHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    shader.setLocalMatrix(matrix);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setShader(shader);
    canvas.drawRoundRect(rect, mRadii[0], mRadii[0], paint);

    // A new bitmap is returned, so the source has to be recycled here for Picasso.
    source.recycle();
    return output;
  }

  /**
   * The key holds the size, the radius and the class name.
   */
  @Override public String key() {
    return String.format("Rounded corners %d %d %s %s", (int)mTargetWidth, (int)mTargetHeight,
        mRadii[0], getClass().getName());
  }
}
