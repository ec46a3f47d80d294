/*
 * Wraps a platform Toast as an ILToast, forwarding show and cancel and adding a settable tag.
 */
package com.instacart.library.toast;

import android.widget.Toast;

public class ILToastAdaptor implements ILToast {

    private final Toast mToast;
    private String mTag;

    public ILToastAdaptor(Toast toast) {
        this.mToast = toast;
        mToast.getDuration();
    }

    @Override
    public void cancel() {
        mToast.cancel();
    }

    @Override
    public int getDuration() {
        // Always unknown, so ILToastManager waits its fixed maximum before moving on to the next
        // toast.
        return DURATION_UNKNOWN;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void show() {
        mToast.show();
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }
}
