package com.instacart.library.animation;

import android.animation.ValueAnimator;

import com.instacart.library.ILViewable;

import java.lang.ref.WeakReference;

/**
 * Wrapper for {@link ValueAnimator.AnimatorUpdateListener} that will conditionally execute the {@link
 * ValueAnimator.AnimatorUpdateListener} code only if a fragment is viewable. It will also do a
 * null check on the fragment.
 */
public final class ILValueAnimatorListenerWrapper implements ValueAnimator.AnimatorUpdateListener {

  /**
   * Held weakly so updates do not keep the fragment alive.
   */
  private final WeakReference<ILViewable> mFragmentRef;
  private final ValueAnimator.AnimatorUpdateListener mListener;

  public ILValueAnimatorListenerWrapper(ILViewable fragment,
      final ValueAnimator.AnimatorUpdateListener listener) {
    mFragmentRef = new WeakReference<>(fragment);
    mListener = listener;
  }

  private boolean canExecute() {
    return mFragmentRef.get() != null && mFragmentRef.get().isViewable();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Frames that arrive while the fragment is gone or not viewable are dropped and not replayed.
    if (canExecute()) {
      mListener.onAnimationUpdate(animation);
    }
  }
}
