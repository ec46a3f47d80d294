/*
 * An RxJava error consumer that passes a Throwable to ISErrorController while its context and UI
 * disposables are still reachable, and otherwise only logs it as a warning. Both are held through
 * weak references, so a pending subscription does not keep them from being collected.
 */
package com.instacart.instashopper.v2.util;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ISLogThrowableAction implements Consumer<Throwable> {
  private WeakReference<Context> mContextWeakReference;
  private WeakReference<CompositeDisposable> mUiCompositeDisposablesWR;

  public ISLogThrowableAction(final Context context, final CompositeDisposable uiDisposables) {
    mContextWeakReference = new WeakReference<>(context);
    mUiCompositeDisposablesWR = new WeakReference<>(uiDisposables);
  }

  @Override
  public void accept(final Throwable throwable) {
    if (mContextWeakReference != null && mUiCompositeDisposablesWR != null) {
      Context context = mContextWeakReference.get();
      CompositeDisposable uiDisposables = mUiCompositeDisposablesWR.get();

      // Either reference may have been cleared by collection; then handling falls through to the
      // plain log below.
      if (context != null && uiDisposables != null) {
        new ISErrorController<>().handleError(context, throwable, uiDisposables);
        return;
      }
    }

    Timber.w(throwable, "");
  }
}
