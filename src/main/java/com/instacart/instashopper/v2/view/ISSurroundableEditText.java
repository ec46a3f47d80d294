package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Edit text that shows a fixed prefix (such as a currency symbol) before what is typed. The prefix
 * is drawn, not part of the text, so getText() holds only the typed value.
 */
public class ISSurroundableEditText extends AppCompatEditText {

  private String mPrefix = "";

  public ISSurroundableEditText(Context context) {
    super(context);
  }

  public ISSurroundableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ISSurroundableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A null prefix counts as none.
   */
  public void setPrefix(String prefix) {
    mPrefix = prefix == null ? "" : prefix;
    requestLayout();
    invalidate();
  }

  @Override public int getCompoundPaddingLeft() {
    return super.getCompoundPaddingLeft() + prefixWidth(this, mPrefix);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawPrefix(this, canvas, mPrefix, super.getCompoundPaddingLeft());
  }

  static int prefixWidth(TextView view, String prefix) {
    // The paint may not exist yet while the super constructor lays out.
    Paint paint = view.getPaint();
    return prefix == null || prefix.isEmpty() || paint == null ? 0 : (int) Math.ceil(paint.measureText(prefix));
  }

  /**
   * Draws the prefix on the first line's baseline at the given left edge, unmoved by scrolling.
   */
  static void drawPrefix(TextView view, Canvas canvas, String prefix, int left) {
    if (prefix == null || prefix.isEmpty()) {
      return;
    }
    Paint paint = view.getPaint();
    paint.setColor(view.getCurrentTextColor());
    canvas.drawText(prefix, view.getScrollX() + left, view.getScrollY() + view.getBaseline(), paint);
  }
}
