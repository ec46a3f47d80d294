/*
 * Registers ISCustomerModule with Dagger's runtime. It lists, by their "members/" keys, the two
 * classes whose members the module can inject, includes ISRootModule, declares no static
 * injections, and creates a new module instance on request.
 */
package com.instacart.instashopper.v2.customer;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISCustomerModule$$ModuleAdapter extends ModuleAdapter<ISCustomerModule> {
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.customer.ISChatLogActivity", "members/com.instacart.instashopper.v2.customer.view.ISConversationSectionHeader", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class, };

  public ISCustomerModule$$ModuleAdapter() {
    super(ISCustomerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISCustomerModule newModule() {
    return new ISCustomerModule();
  }
}
