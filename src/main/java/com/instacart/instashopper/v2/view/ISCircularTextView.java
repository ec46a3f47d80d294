/*
 * Text view drawn over a filled circle, optionally ringed by a stroke, with colors and stroke
 * width set by resource id. Each draw takes the larger of width and height as the diameter and
 * resizes the view to it. It then paints the stroke circle, the inset fill circle, and the text on
 * top. The setters only store values, so changes show on the next draw.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ISCircularTextView extends AppCompatTextView {

  @ColorRes
  private int mStrokeColorRes;
  @ColorRes
  private int mBgColorRes = android.R.color.transparent;
  private float mStrokeWidth;

  public ISCircularTextView(Context context) {
    super(context);
  }

  public ISCircularTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ISCircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void draw(Canvas canvas) {
    // Nothing is drawn in the layout editor preview, not even the text.
    if (!isInEditMode()) {
      int bgColor = ContextCompat.getColor(getContext(), mBgColorRes);
      Paint circlePaint = new Paint();
      circlePaint.setColor(bgColor);
      circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      int h = this.getHeight();
      int w = this.getWidth();
      // The larger side becomes the diameter: a 40-by-60 view gets 60 and a radius of 30.
      int diameter = (h > w) ? h : w;
      int radius = diameter / 2;
      if (this.getHeight() != diameter) {
        this.setHeight(diameter);
      }
      if (this.getWidth() != diameter) {
        this.setWidth(diameter);
      }
      // A stroke needs both a nonzero width and a nonzero color resource; a color of -1 reuses the
      // fill color.
      boolean drawStroke = mStrokeWidth != 0 && mStrokeColorRes != 0;
      if (drawStroke) {
        int strokeColor = (mStrokeColorRes != -1) ? ContextCompat.getColor(getContext(), mStrokeColorRes) : bgColor;
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(diameter / 2, diameter / 2, radius, strokePaint);
      }
      // The fill is inset by the stroke width over the full-radius stroke circle, leaving a ring:
      // radius 30 with stroke 4 gives a fill radius of 26.
      canvas.drawCircle(diameter / 2, diameter / 2, radius - mStrokeWidth, circlePaint);
      super.draw(canvas);
    }
  }

  public void setBackgroundColorRes(@ColorRes int colorRes) {
    mBgColorRes = colorRes;
  }

  public void setStrokeColorRes(@ColorRes int colorRes) {
    mStrokeColorRes = colorRes;
  }

  /**
   * Takes a dimension resource id and stores its size as whole pixels.
   */
  public void setStrokeWidth(@DimenRes int dp) {
    mStrokeWidth = getResources().getDimensionPixelOffset(dp);
  }
}
