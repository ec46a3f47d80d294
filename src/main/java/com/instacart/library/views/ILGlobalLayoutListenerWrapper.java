/*
 * Wraps a global layout listener so it is forwarded only while an optional ILViewable reports
 * itself viewable, and so it can detach itself after the first layout pass. The runOnce helpers
 * build a one-shot wrapper and register it on the view's tree observer. The ILViewable is held
 * through a WeakReference, so once it is collected, forwarding stops.
 */
package com.instacart.library.views;

import android.view.View;
import android.view.ViewTreeObserver;

import com.instacart.library.ILViewable;
import com.instacart.library.util.ILV;

import java.lang.ref.WeakReference;

public class ILGlobalLayoutListenerWrapper implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ViewTreeObserver.OnGlobalLayoutListener mListener;

  private WeakReference<ILViewable> mFragmentRef;
  private boolean mRunOnce;
  private View mView;

  public static void runOnce(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    ILGlobalLayoutListenerWrapper wrapper = new ILGlobalLayoutListenerWrapper(view, true, listener);
    view.getViewTreeObserver().addOnGlobalLayoutListener(wrapper);
  }

  public static void runOnce(ILViewable fragment, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    ILGlobalLayoutListenerWrapper wrapper = new ILGlobalLayoutListenerWrapper(fragment, view, true, listener);
    view.getViewTreeObserver().addOnGlobalLayoutListener(wrapper);
  }

  public ILGlobalLayoutListenerWrapper(View view, boolean runOnce, ViewTreeObserver.OnGlobalLayoutListener listener) {
    mListener = listener;
    mRunOnce = runOnce;
    mView = view;
  }

  public ILGlobalLayoutListenerWrapper(ILViewable fragment, View view, boolean runOnce, ViewTreeObserver.OnGlobalLayoutListener listener) {
    mFragmentRef = new WeakReference<ILViewable>(fragment);
    mListener = listener;
    mRunOnce = runOnce;
    mView = view;
  }

  /**
   * Leaves the view null and runOnce false, so this wrapper never removes itself and its caller
   * must unregister it.
   */
  public ILGlobalLayoutListenerWrapper(ILViewable fragment, ViewTreeObserver.OnGlobalLayoutListener listener) {
    mFragmentRef = new WeakReference<ILViewable>(fragment);
    mListener = listener;
  }

  @Override
  public void onGlobalLayout() {
    // With no ILViewable every layout is forwarded; otherwise forwarding needs it still reachable
    // and reporting viewable.
    if(mFragmentRef == null ||  mFragmentRef.get() != null && mFragmentRef.get().isViewable()) {
      mListener.onGlobalLayout();
    }

    // Removal happens even when forwarding was skipped, so a one-shot wrapper can finish without
    // the wrapped listener ever running.
    if(mRunOnce && mView != null) {
      ILV.removeOnGlobalLayoutListener(mView, this);
    }
  }
}
