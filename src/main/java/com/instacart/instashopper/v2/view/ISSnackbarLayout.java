/*
 * Builds, in code, a horizontal row of a badge and a white message, both centred vertically.
 * Attach and detach callbacks go to the single listener set here, after the framework's own
 * handling.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

/**
 * Content of an {@link ISSnackBastard} toast: an order badge beside the message. Both children are
 * built here, so its layout needs only this view. A listener set here hears when the toast attaches
 * and detaches it.
 */
public class ISSnackbarLayout extends LinearLayout {

  /**
   * Has the same two methods as View's attach listener, but only one is kept: setting a new
   * listener replaces the previous one.
   */
  public interface OnAttachStateChangeListener {
    void onViewAttachedToWindow(android.view.View v);

    void onViewDetachedFromWindow(android.view.View v);
  }

  private final ISBadgeTextView mBadgeTextView;
  private final TextView mMessageView;
  private OnAttachStateChangeListener mOnAttachStateChangeListener;

  public ISSnackbarLayout(Context context) {
    this(context, null);
  }

  public ISSnackbarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    mBadgeTextView = new ISBadgeTextView(context, null);
    addView(mBadgeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    mMessageView = new TextView(context);
    mMessageView.setTextColor(Color.WHITE);
    // Zero width with weight 1 lets the message fill the width the badge leaves, instead of
    // pushing the badge aside.
    addView(mMessageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
  }

  public TextView getMessageView() {
    return mMessageView;
  }

  public ISBadgeTextView getBadgeTextView() {
    return mBadgeTextView;
  }

  /**
   * Null stops the callbacks, since both overrides check for it.
   */
  public void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
    mOnAttachStateChangeListener = listener;
  }

  @Override protected void onAttachedToWindow() {
    // Super runs first, so the view is fully attached before the listener hears of it.
    super.onAttachedToWindow();
    if (mOnAttachStateChangeListener != null) {
      mOnAttachStateChangeListener.onViewAttachedToWindow(this);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mOnAttachStateChangeListener != null) {
      mOnAttachStateChangeListener.onViewDetachedFromWindow(this);
    }
  }
}
