package com.instacart.library.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Calls invalidate() on a view automatically when an animation update occurs.
 */
public class ILInvalidateOnAnimationUpdate implements ValueAnimator.AnimatorUpdateListener {

  private final View mView;

  public ILInvalidateOnAnimationUpdate(View view) {
    mView = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Forces a redraw on every frame, for views whose drawing reads animated state.
    mView.invalidate();
  }
}
