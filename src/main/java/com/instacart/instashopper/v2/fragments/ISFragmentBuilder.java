/*
 * Collects arguments and an optional target fragment, then creates a fragment through the
 * subclass's newFragment and applies both. Callers fill the bundle through addToBundle or
 * getBundle and call build last.
 */
package com.instacart.instashopper.v2.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class ISFragmentBuilder {

    private final Bundle mBundle;
    private Fragment mTargetFragment;
    private int mRequestCode;

    public ISFragmentBuilder() {
        mBundle = new Bundle();
    }

    protected abstract Fragment newFragment();

    public void addToBundle(Bundle bundle) {
        // Copies every entry of the given bundle; keys that already exist are overwritten by the
        // new values.
        mBundle.putAll(bundle);
    }

    public Fragment build() {
        Fragment fragment = newFragment();
        // The builder's own bundle is handed over as the fragment's arguments.
        fragment.setArguments(mBundle);
        // A target is set only if setTargetFragment was called; the request code otherwise stays
        // at its default of 0.
        if (mTargetFragment != null) {
            fragment.setTargetFragment(mTargetFragment, mRequestCode);
        }
        return fragment;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setTargetFragment(Fragment targetFragment, int requestCode) {
        mTargetFragment = targetFragment;
        mRequestCode = requestCode;
    }
}
