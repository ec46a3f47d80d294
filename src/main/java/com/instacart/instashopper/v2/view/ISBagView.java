/*
 * Square bag graphic with a text label, whose background switches between a normal and an
 * unattended bag drawable.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * View that shows the shopper's bags.
 */
public class ISBagView extends ISSquareFrameLayout {

  @Bind(R.id.is_bag_textview)
  TextView mTextView;

  public ISBagView(Context context) {
    this(context, null);
  }

  public ISBagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ISV.setBackgroundDrawable(this, R.drawable.is_bag);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onDraw(Canvas canvas) {
    // Top padding is two ninths of the width, pushing the label down: a view 90 pixels wide gets
    // 20 pixels.
    int padding = getWidth() * 2 / 9;
    setPadding(0, padding, 0, 0);
    super.onDraw(canvas);
  }

  public void setUnattended(boolean showUnattended) {
    ISV.setBackgroundDrawable(this, showUnattended ? R.drawable.is_bag_unattended : R.drawable.is_bag);
  }

  public void setText(CharSequence text) {
    // mTextView is bound only in onFinishInflate, so a view built through the one-argument
    // constructor alone leaves it null.
    mTextView.setText(text);
  }

}
