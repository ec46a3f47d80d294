/*
 * Static helpers that return ISFragmentBuilder instances which create fragments of a given class
 * by reflection. The bundle overload also copies the given arguments into the builder.
 */
package com.instacart.instashopper.v2.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import timber.log.Timber;

public final class ISFragmentFactory {

    private static final String TAG = ISFragmentFactory.class.getSimpleName();

    private ISFragmentFactory() { }

    public static ISFragmentBuilder getFragmentBuilder(final Class<? extends  Fragment> clazz, Bundle bundle) {
        ISFragmentBuilder builder = getFragmentBuilder(clazz);
        // The caller's bundle entries are copied into the builder's own bundle.
        builder.addToBundle(bundle);
        return builder;
    }

    public static ISFragmentBuilder getFragmentBuilder(final Class<? extends Fragment> clazz) {
        return new ISFragmentBuilder() {
            @Override
            protected Fragment newFragment() {
                try {
                    // Reflection needs an accessible no-argument constructor. Any exception is
                    // logged, and null is returned to build(), which calls setArguments on the
                    // result directly.
                    return clazz.newInstance();
                } catch (Exception e) {
                    Timber.tag(TAG).w(e, "");
                    return null;
                }
            }
        };
    }
}
