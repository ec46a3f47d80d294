/*
 * Forwards each animator callback to a wrapped listener only while the weakly held ILViewable
 * still exists and reports isViewable(); otherwise that callback is dropped. The weak reference
 * keeps a running animation from holding the fragment in memory.
 */
package com.instacart.library.animation;

import android.animation.Animator;

import com.instacart.library.ILViewable;

import java.lang.ref.WeakReference;

/**
 * Basic {@link Animator.AnimatorListener} wrapper for {@link Animator.AnimatorListener} callbacks. It
 * does a null check on the fragment and if the fragment is viewable before necessary calls.
 */
public final class ILAnimatorListenerWrapper implements Animator.AnimatorListener {

  /**
   * Weak so the animator's listener list does not keep the fragment alive after it is gone.
   */
  private final WeakReference<ILViewable> mFragmentRef;
  private final Animator.AnimatorListener mListener;

  public ILAnimatorListenerWrapper(ILViewable fragment, final Animator.AnimatorListener listener) {
    mFragmentRef = new WeakReference<>(fragment);
    mListener = listener;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if (canExecute()) {
      mListener.onAnimationStart(animation);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (canExecute()) {
      mListener.onAnimationEnd(animation);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    if (canExecute()) {
      mListener.onAnimationCancel(animation);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    if (canExecute()) {
      mListener.onAnimationRepeat(animation);
    }
  }

  private boolean canExecute() {
    // False once the fragment has been collected or reports not viewable, which drops every
    // callback kind, onAnimationEnd included.
    return mFragmentRef.get() != null && mFragmentRef.get().isViewable();
  }
}
