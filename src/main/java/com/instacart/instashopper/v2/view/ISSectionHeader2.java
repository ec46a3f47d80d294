package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.library.util.ILV;

/**
 * Section header with a bold title and a smaller subtitle beneath it. Both rows are built here,
 * so its layout needs only this view.
 */
public class ISSectionHeader2 extends LinearLayout {

  private final TextView mTitleView;
  private final TextView mSubTitleView;

  public ISSectionHeader2(Context context) {
    this(context, null);
  }

  public ISSectionHeader2(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    mTitleView = new TextView(context);
    mTitleView.setTypeface(null, Typeface.BOLD);
    addView(mTitleView);
    mSubTitleView = new TextView(context);
    addView(mSubTitleView);
  }

  /**
   * A null or empty subtitle hides its row.
   */
  public void setText(CharSequence title, CharSequence subTitle) {
    mTitleView.setText(title);
    mSubTitleView.setText(subTitle);
    ILV.setVisibility(mSubTitleView, subTitle != null && subTitle.length() > 0);
  }
}
