/*
 * Builds, in code, a vertical column with a logo image over a centred caption. Callers fill both
 * through the getters.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Grid cell showing a logo image above a caption. Both children are built here, so its layout
 * needs only this view.
 */
public class ISLogoView extends LinearLayout {

  private final ImageView mImageView;
  private final TextView mTextView;

  public ISLogoView(Context context) {
    this(context, null);
  }

  public ISLogoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    mImageView = new ImageView(context);
    mImageView.setAdjustViewBounds(true);
    mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // Zero height with weight 1 gives the image whatever height the caption leaves.
    // adjustViewBounds with FIT_CENTER scales the logo into that space and keeps its aspect ratio.
    addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    mTextView = new TextView(context);
    mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    // The caption takes only its text's height, so it stays below the image.
    addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public ImageView getImageView() {
    return mImageView;
  }

  public TextView getTextView() {
    return mTextView;
  }
}
