/*
 * Dagger module that declares the help and settings screens, plus ISHealthDashboardActivity, as
 * injectable, and includes ISRootModule for their bindings; it provides nothing itself.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.health.ISHealthDashboardActivity;

import dagger.Module;

@Module(
  injects = {
    ISDemoOrdersFragment.class,
    ISFeatureFlagsActivity.class,
    ISSettingsFragment.class,
    ISGenerateBatchFragment.class,
    ISHelpActivity.class,
    ISHelpFragment.class,
    ISLicensesActivity.class,
    ISStaticWebViewActivity.class,
    ISPaperworkWebViewActivity.class,
    ISOfflineModeHelpActivity.class,
    ISHealthDashboardActivity.class,
    ISMapViewActivity.class
  },
  includes = {
    ISRootModule.class
  }
)

public class ISHelpModule {
}
