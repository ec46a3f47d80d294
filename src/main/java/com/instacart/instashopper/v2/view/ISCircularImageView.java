/*
 * Clips the image's normal drawing to a circle centred in the padded content area, and rebuilds
 * the path on every draw so size and padding changes apply at once.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that shows its image clipped to the largest circle that fits its content area.
 */
public class ISCircularImageView extends AppCompatImageView {

  private final Path mClipPath = new Path();

  public ISCircularImageView(Context context) {
    this(context, null);
  }

  public ISCircularImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onDraw(Canvas canvas) {
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    mClipPath.reset();
    // A 100x80 view with 10 px padding all round leaves an 80x60 area, so the circle has radius 30
    // at (50, 40).
    mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
        Math.min(width, height) / 2f, Path.Direction.CW);
    canvas.save();
    canvas.clipPath(mClipPath);
    super.onDraw(canvas);
    // Restoring stops the clip from reaching later drawing.
    canvas.restore();
  }
}
