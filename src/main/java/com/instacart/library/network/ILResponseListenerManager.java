/*
 * Holds the listeners attached to one request and dispatches response and cancel events to them.
 * Each dispatch works on a copy of the list taken under the lock, so listeners can be added or
 * removed during delivery without disturbing the loop. A response goes to onResponseSuccess or
 * onResponseFailure according to isSuccess, then to onCleanup; cancel is delivered at most once
 * per manager.
 */
package com.instacart.library.network;

import com.instacart.library.ILLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ILResponseListenerManager<T extends ILBaseResponse> {
    private final String mTag;

    private List<ILResponseListener<T>> mResponseListeners = new ArrayList<>();
    private boolean mIsCancelFired;

    public ILResponseListenerManager(String tag) {
        mTag = tag;
    }

    public void notifyOfResponse(final T response) {
        fire(new Consumer<ILResponseListener<T>>() {
            @Override
            public void accept(ILResponseListener<T> listener) {
                // If the success or failure callback throws, the exception escapes accept, so
                // onCleanup is skipped for that listener.
                if (response.isSuccess()) {
                    listener.onResponseSuccess(response);
                } else {
                    listener.onResponseFailure(response);
                }

                listener.onCleanup(response);
            }
        });
    }

    /**
     * The flag is checked and set under the lock, so concurrent cancels deliver onCancel only
     * once; listeners run while the lock is held.
     */
    public synchronized void fireCancel() {
        if (!mIsCancelFired) {
            mIsCancelFired = true;
        } else {
            return;
        }

        fire(new Consumer<ILResponseListener<T>>() {
            @Override
            public void accept(ILResponseListener<T> listener) {
                listener.onCancel();
            }
        });
    }

    /**
     * Null is rejected, but duplicates are not checked, so a listener added twice receives every
     * event twice.
     */
    public synchronized void addResponseListener(final ILResponseListener<T> listener) {
        if (listener == null) {
            throw new IllegalStateException("listener == null");
        }

        mResponseListeners.add(listener);
    }

    public synchronized void removeResponseListener(final ILResponseListener<T> listener) {
        if (listener == null) {
            throw new IllegalStateException("listener == null");
        }

        // Removes only the first entry equal to the listener.
        mResponseListeners.remove(listener);
    }

    public synchronized List<ILResponseListener<T>> getResponseListeners() {
        return new ArrayList<>(mResponseListeners);
    }

    private void fire(Consumer<ILResponseListener<T>> fireAction) {
        List<ILResponseListener<T>> listeners = getResponseListeners();

        for (ILResponseListener<T> listener : listeners) {
            // Each listener's exception is caught and logged, so one failing listener does not
            // stop delivery to the rest.
            try {
                fireAction.accept(listener);
            } catch (Exception e) {
                ILLog.d(mTag, "", e);
                e.printStackTrace();
            }
        }
    }
}
