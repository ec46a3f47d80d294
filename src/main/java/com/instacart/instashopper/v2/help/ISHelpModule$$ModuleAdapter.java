/*
 * Describes ISHelpModule to the Dagger 1 graph: the members keys it may inject, no static
 * injections, and its inclusion of ISRootModule.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link com.instacart.instashopper.v2.help.ISHelpModule}.
 */
public final class ISHelpModule$$ModuleAdapter
      extends ModuleAdapter<com.instacart.instashopper.v2.help.ISHelpModule> {
  /**
   * One members/ key per class in ISHelpModule's injects list, 12 in all, matching each class's
   * members key such as the one in ISHelpFragment$$InjectAdapter.
   */
  private static final String[] INJECTS = {
      "members/com.instacart.instashopper.v2.health.ISHealthDashboardActivity",
      "members/com.instacart.instashopper.v2.help.ISDemoOrdersFragment",
      "members/com.instacart.instashopper.v2.help.ISFeatureFlagsActivity",
      "members/com.instacart.instashopper.v2.help.ISGenerateBatchFragment",
      "members/com.instacart.instashopper.v2.help.ISHelpActivity",
      "members/com.instacart.instashopper.v2.help.ISHelpFragment",
      "members/com.instacart.instashopper.v2.help.ISLicensesActivity",
      "members/com.instacart.instashopper.v2.help.ISMapViewActivity",
      "members/com.instacart.instashopper.v2.help.ISOfflineModeHelpActivity",
      "members/com.instacart.instashopper.v2.help.ISPaperworkWebViewActivity",
      "members/com.instacart.instashopper.v2.help.ISSettingsFragment",
      "members/com.instacart.instashopper.v2.help.ISStaticWebViewActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      ISRootModule.class,
  };

  public ISHelpModule$$ModuleAdapter() {
    // The flags are passed in ModuleAdapter constructor order as overrides false, complete true
    // and library false.
    super(com.instacart.instashopper.v2.help.ISHelpModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Returns a plain instance; the module has no provides methods, so it carries only its injects
   * and includes lists.
   */
  @Override public com.instacart.instashopper.v2.help.ISHelpModule newModule() {
    return new com.instacart.instashopper.v2.help.ISHelpModule();
  }
}
