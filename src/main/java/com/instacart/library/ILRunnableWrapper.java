package com.instacart.library;

import java.lang.ref.WeakReference;

/**
 * Runnable wrapper that runs only if associated {@link ILViewable} is viewable. {@link ILRunnableWrapper} uses WeakReference to {@link ILViewable}.
 */
public class ILRunnableWrapper implements Runnable {
    /**
     * A weak reference, so a queued wrapper does not keep the fragment alive.
     */
    private final WeakReference<ILViewable> mFragmentRef;
    private final Runnable mRunnable;

    public ILRunnableWrapper(ILViewable fragment, Runnable runnable) {
        mFragmentRef = new WeakReference<>(fragment);
        mRunnable = runnable;
    }

    @Override
    public void run() {
        if (canExecute()) {
            mRunnable.run();
        }
    }

    private boolean canExecute() {
        // If the fragment was collected or is not viewable, the runnable is dropped and never
        // retried.
        return mFragmentRef.get() != null && mFragmentRef.get().isViewable();
    }
}
