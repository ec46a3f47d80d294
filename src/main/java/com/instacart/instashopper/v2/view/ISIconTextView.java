/*
 * Shows a glyph from a string resource in the Font Awesome typeface supplied by the injected font
 * API.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import javax.inject.Inject;

public class ISIconTextView extends AppCompatTextView {

  @Inject ISFontApi mFontApi;

  public ISIconTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injecting in the constructor makes mFontApi available before any setIconResId call.
    ISDaggerUtil.inject(this);
  }

  public void setIconResId(int iconResId) {
    setTypeface(mFontApi.getFontAwesomeTypeface());
    setText(iconResId);
  }
}
