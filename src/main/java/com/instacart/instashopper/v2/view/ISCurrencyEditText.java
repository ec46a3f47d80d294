package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Amount field (see {@link ISDecimal2DigitsEditText}) that shows a currency symbol before the
 * amount, drawn as in {@link ISSurroundableEditText}.
 */
public class ISCurrencyEditText extends ISDecimal2DigitsEditText {

  private String mPrefix = "";

  public ISCurrencyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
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
    return super.getCompoundPaddingLeft() + ISSurroundableEditText.prefixWidth(this, mPrefix);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    ISSurroundableEditText.drawPrefix(this, canvas, mPrefix, super.getCompoundPaddingLeft());
  }
}
