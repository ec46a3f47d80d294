/*
 * Supplies the listener that performance issue fragments use for their callbacks.
 */
package com.instacart.instashopper.v2.dashboard.performance;

public interface ISPerformanceListenerGetter {
    ISPerformanceListener getPerformanceListener();
}
