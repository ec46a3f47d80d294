package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Round avatar: the user's initials on a circle, covered by the user's picture once it has loaded.
 * Callers set the initials through {@link #getTextView()} and load the picture into
 * {@link #getImageView()}.
 */
public class ISAvatarView extends FrameLayout {

  private final TextView mTextView;
  private final ISCircularImageView mImageView;

  public ISAvatarView(Context context) {
    this(context, null);
  }

  public ISAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTextView = new TextView(context);
    mTextView.setGravity(Gravity.CENTER);
    mTextView.setTextColor(Color.WHITE);
    GradientDrawable circle = new GradientDrawable();
    circle.setShape(GradientDrawable.OVAL);
    circle.setColor(Color.GRAY);
    mTextView.setBackground(circle);
    addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mImageView = new ISCircularImageView(context);
    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Round, so as tall as it is wide.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

  public TextView getTextView() {
    return mTextView;
  }

  public ImageView getImageView() {
    return mImageView;
  }
}
