package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that is always as tall as it is wide.
 */
public class ISSquareFrameLayout extends FrameLayout {

  public ISSquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width decides both sides.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
