/*
 * Listener type that issue fragments receive. It extends Listener without a type argument.
 */
package com.instacart.instashopper.v2.dashboard.performance;

public interface ISPerformanceListener extends ISBaseIssueFragment.Listener {

}
