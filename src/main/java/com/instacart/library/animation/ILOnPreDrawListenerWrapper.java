/*
 * Runs a pre-draw listener, optionally gated on an ILViewable still existing and being viewable,
 * and optionally removes itself from the view's ViewTreeObserver after the first pre-draw pass.
 * The static runOnce helpers build a one-shot wrapper and register it on the view's observer,
 * which lets work run once layout is known. When the gate blocks, the wrapped listener is skipped
 * and onPreDraw returns true so the frame still draws.
 */
package com.instacart.library.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.instacart.library.ILViewable;

import java.lang.ref.WeakReference;

/**
 * Wrapper for {@link ViewTreeObserver.OnPreDrawListener} that will conditionally execute the {@link ViewTreeObserver.OnPreDrawListener}
 * code only if a fragment is viewable. It will also do a null check on the fragment.
 */
public class ILOnPreDrawListenerWrapper implements ViewTreeObserver.OnPreDrawListener {

  private final ViewTreeObserver.OnPreDrawListener mListener;
  /**
   * Left null by the constructor without a fragment, which turns gating off in onPreDraw.
   */
  private WeakReference<ILViewable> mFragmentRef;
  private boolean mRunOnce;
  /**
   * Needed to unregister a one-shot wrapper; the fragment-only constructor leaves it null and
   * mRunOnce false, so that wrapper stays registered until the caller removes it.
   */
  private View mView;

  public static void runOnce(View view, final ViewTreeObserver.OnPreDrawListener listener) {
    ILOnPreDrawListenerWrapper wrapper = new ILOnPreDrawListenerWrapper(view, true, listener);
    view.getViewTreeObserver().addOnPreDrawListener(wrapper);
  }

  public static void runOnce(ILViewable fragment, View view, final
  ViewTreeObserver.OnPreDrawListener listener) {
    ILOnPreDrawListenerWrapper wrapper =
        new ILOnPreDrawListenerWrapper(fragment, view, true, listener);
    view.getViewTreeObserver().addOnPreDrawListener(wrapper);
  }

  public ILOnPreDrawListenerWrapper(ILViewable fragment, View view, boolean runOnce,
      final ViewTreeObserver.OnPreDrawListener listener) {
    this(view, runOnce, listener);
    mFragmentRef = new WeakReference<>(fragment);
  }

  public ILOnPreDrawListenerWrapper(View view, boolean runOnce,
      final ViewTreeObserver.OnPreDrawListener listener) {
    mListener = listener;
    mRunOnce = runOnce;
    mView = view;
  }

  public ILOnPreDrawListenerWrapper(ILViewable fragment, final ViewTreeObserver.OnPreDrawListener
      listener) {
    mFragmentRef = new WeakReference<>(fragment);
    mListener = listener;
  }

  @Override
  public boolean onPreDraw() {
    // Starts true so a wrapper built without a fragment always runs its listener.
    boolean canExecute = true;
    if (mFragmentRef != null) {
      canExecute = mFragmentRef.get() != null && mFragmentRef.get().isViewable();
    }

    // Defaults to true so a skipped listener does not cancel the frame.
    boolean result = true;
    if (canExecute) {
      result = mListener.onPreDraw();
    }

    if (mRunOnce) {
      // Runs even when the listener was skipped, so a blocked one-shot listener never gets a later
      // chance.
      mView.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    // A false result from the wrapped listener cancels this frame's draw, as OnPreDrawListener
    // defines.
    return result;
  }
}
