/*
 * Lays out, in code, a label and a switch in one vertically centred row. setText and setChecked
 * cover the usual cases, and the getters expose both children for anything else, such as a change
 * listener.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row with a label on the left and a switch on the right.
 */
public class ISSwitchRowView extends LinearLayout {

  private final TextView mTextView;
  private final SwitchCompat mSwitch;

  public ISSwitchRowView(Context context) {
    this(context, null);
  }

  public ISSwitchRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    mTextView = new TextView(context);
    // Zero width with weight 1 lets the label take all the width the switch leaves, which keeps
    // the switch at the right edge.
    addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    mSwitch = new SwitchCompat(context);
    addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setText(CharSequence text) {
    mTextView.setText(text);
  }

  public void setChecked(boolean checked) {
    mSwitch.setChecked(checked);
  }

  public SwitchCompat getSwitch() {
    return mSwitch;
  }

  public TextView getTextView() {
    return mTextView;
  }
}
