/*
 * Draws an ImageView's bitmap clipped to a circle, unless square corners are turned on or there is
 * nothing suitable to draw, in which case normal ImageView drawing runs. The clipped bitmap is
 * built once from the drawable seen at that time, scaled to a square with the view's width on each
 * side, and cached until setSquareCorners clears it.
 */
package com.instacart.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ILRoundedCornerImageView extends ImageView {

  private Bitmap mRoundBitmap;
  private boolean mHasSquareCorners;

  public ILRoundedCornerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if(mHasSquareCorners) {
      super.onDraw(canvas);
      return;
    }

    Drawable drawable = getDrawable();

    if (drawable == null) {
      super.onDraw(canvas);
      return;
    }

    if (getWidth() == 0 || getHeight() == 0) {
      super.onDraw(canvas);
      return;
    }

    // Only a BitmapDrawable is supported here; any other drawable type makes this cast throw.
    Bitmap b = ((BitmapDrawable)drawable).getBitmap();
    if (b == null) {
      super.onDraw(canvas);
      return;
    }

    // The cached circle is reused on every later draw; only setSquareCorners clears it, so it
    // reflects the drawable and width seen when it was built.
    if (mRoundBitmap == null) {
      Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
      int w = getWidth();

      // Passes the view width as the side length, e.g. a 200 px wide view yields a 200 by 200
      // circle bitmap.
      mRoundBitmap = getCroppedBitmap(bitmap, w);
    }

    canvas.drawBitmap(mRoundBitmap, 0, 0, null);
  }

  public static Bitmap getCroppedBitmap(Bitmap bmp, int radius) {
    Bitmap sbmp;

    if (radius == 0 || bmp == null)
      return bmp;

    // Input of any other size is stretched to radius by radius without keeping its aspect ratio.
    if (bmp.getWidth() != radius || bmp.getHeight() != radius)
      sbmp = Bitmap.createScaledBitmap(bmp, radius, radius, false);
    else
      sbmp = bmp;

    Bitmap output = Bitmap.createBitmap(sbmp.getWidth(),
                                        sbmp.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    canvas.drawARGB(0, 0, 0, 0);
    // Paints an opaque circle first; SRC_IN then keeps bitmap pixels only where that circle was
    // drawn, leaving the corners transparent.
    canvas.drawCircle(sbmp.getWidth() / 2+0.7f, sbmp.getHeight() / 2+0.7f,
                      sbmp.getWidth() / 2+0.1f, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(sbmp, rect, rect, paint);


    return output;
  }

  public void setSquareCorners(boolean hasSquareCorners) {
    this.mHasSquareCorners = hasSquareCorners;
    mRoundBitmap = null;
  }
}
