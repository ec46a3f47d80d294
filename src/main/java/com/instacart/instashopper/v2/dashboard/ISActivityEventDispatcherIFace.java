/*
 * Lets listeners for activity events register with, and unregister from, the component that
 * dispatches those events.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.fragments.ISActivityEventListener;

public interface ISActivityEventDispatcherIFace {
    void registerActivityEventListener(ISActivityEventListener listener);
    void unregisterActivityEventListener(ISActivityEventListener listener);
}
