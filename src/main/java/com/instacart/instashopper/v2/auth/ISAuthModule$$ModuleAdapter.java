/*
 * Describes ISAuthModule to Dagger's runtime: the member-injection keys it serves for the login
 * and splash activities, its inclusion of ISRootModule, and how to create the module.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link com.instacart.instashopper.v2.auth.ISAuthModule}.
 */
public final class ISAuthModule$$ModuleAdapter extends ModuleAdapter<ISAuthModule> {
  /**
   * The "members/" prefix asks for field injection into existing instances rather than
   * construction.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.auth.ISLoginActivity", "members/com.instacart.instashopper.v2.auth.ISSplashActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class, };

  public ISAuthModule$$ModuleAdapter() {
    // The flags mirror the @Module attribute defaults: not overriding, complete, not a library.
    super(ISAuthModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISAuthModule newModule() {
    return new ISAuthModule();
  }
}
