/*
 * Registers ISPerfMetricsModule with the dependency graph: the types it may inject, that it has no
 * static injections, and that it includes ISRootModule. newModule creates a module instance when
 * the graph asks for one.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISPerfMetricsModule$$ModuleAdapter extends ModuleAdapter<ISPerfMetricsModule> {
  /**
   * One members key for each class in the module's injects list, nine in all.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.performance.ISCustomerRatingActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsFeedbackDetailActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsLandingActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataAdapter$ISPerfMetricsSpeedDataVH", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHBreakdown", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHDefault", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHOrderIssues", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHRowBtn", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class, };

  public ISPerfMetricsModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library
    // module.
    super(ISPerfMetricsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISPerfMetricsModule newModule() {
    return new ISPerfMetricsModule();
  }
}
