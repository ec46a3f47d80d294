package com.instacart.library.network.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import java.util.Arrays;

/**
 * Uses the same center-crop as ILRoundedImageTransform, but clips to a path so each corner can
 * have its own radii.
 */
public class ILRoundedRectTransformation implements ILImageService.ILBitmapTransformation {
  private final float[] mRadii;
  private float mTargetWidth;
  private float mTargetHeight;

  /**
   * Create rectangle transformation with uniform corner roundness WITHOUT stretching the final bitmap.
   *
   * @param radius corner roundness
   */
  public ILRoundedRectTransformation(float radius) {
    // This constructor leaves the target size at 0, so the first source's size is used.
    mRadii = new float[] {
        radius, radius,
        radius, radius,
        radius, radius,
        radius, radius
    };
  }

  /**
   * Create rectangle transformation with custom corner roundness WITHOUT stretching the final bitmap.
   *
   * @param cornerRoundness array must have 8 elements (floats)
   */
  public ILRoundedRectTransformation(float[] cornerRoundness) {
    // The array is kept by reference, so later changes by the caller affect drawing. Its length is
    // not checked here, and fewer than 8 values fail later in addRoundRect.
    mRadii = cornerRoundness;
  }

  /**
   * Create rectangle transformation with custom corner roundness and a target size.
   *
   * @param cornerRoundness array must have 8 elements (floats)
   * @param targetWidth width of target bitmap
   * @param targetHeight height of target bitmap
   */
  public ILRoundedRectTransformation(float[] cornerRoundness, float targetWidth, float targetHeight) {
    mRadii = cornerRoundness;
    mTargetWidth = targetWidth;
    mTargetHeight = targetHeight;

    // Values are x,y pairs per corner, in the order top-left, top-right, bottom-right,
    // bottom-left.
    if (cornerRoundness.length < 8) {
      throw new ArrayIndexOutOfBoundsException("radii[] needs 8 values");
    }
  }

  @Override public Bitmap transform(Bitmap source) {
    // Scale the source to fill the target size, cropping the overflow.
    int inWidth = source.getWidth();
    int inHeight = source.getHeight();
    float scale;
    float drawX = 0;
    float drawY = 0;

    // A zero dimension falls back to the source size and is kept for later calls and key().
    if (mTargetWidth == 0 || mTargetHeight == 0) {
      mTargetWidth = source.getWidth();
      mTargetHeight = source.getHeight();
    }

    // Example: a 100x200 source into 50x50 gives dividedWidth 0.5 and dividedHeight 0.25. So scale
    // is 0.5 and drawY = (200 - ceil(200 * 0.5)) / 2 = 50.
    float dividedWidth = mTargetWidth / inWidth;
    float dividedHeight = mTargetHeight / inHeight;
    if (dividedWidth > dividedHeight) {
      scale = dividedWidth;
      drawY = (inHeight - (int) Math.ceil(inHeight * (dividedHeight / dividedWidth))) / 2;
    } else {
      scale = dividedHeight;
      drawX = (inWidth - (int) Math.ceil(inWidth * (dividedWidth / dividedHeight))) / 2;
    }

    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    matrix.preTranslate(-drawX, -drawY);

    Bitmap output = Bitmap.createBitmap((int) mTargetWidth, (int) mTargetHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    shader.setLocalMatrix(matrix);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setShader(shader);

    RectF rect = new RectF(0, 0, mTargetWidth, mTargetHeight);
    Path pathWithRoundedCorners = new Path();
    pathWithRoundedCorners.addRoundRect(rect, mRadii, Path.Direction.CW);
    // Clipping to the path rather than drawing a round rect lets every corner use its own x and y
    // radii.
    canvas.clipPath(pathWithRoundedCorners);
    canvas.drawRect(rect, paint);

    source.recycle();
    return output;
  }

  /**
   * The key holds the size and the radii.
   */
  @Override public String key() {
    return String.format("Rounded corners %d %d %s", (int)mTargetWidth, (int)mTargetHeight,
        Arrays.toString(mRadii));
  }
}
