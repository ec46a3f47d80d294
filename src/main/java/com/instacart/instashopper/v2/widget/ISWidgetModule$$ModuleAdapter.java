/*
 * Describes ISWidgetModule to Dagger at run time: ISPickRowViewHolder is listed for member
 * injection, ISRootModule is included, there are no static injections, and newModule creates the
 * module.
 */
package com.instacart.instashopper.v2.widget;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISWidgetModule$$ModuleAdapter extends ModuleAdapter<ISWidgetModule> {
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.widget.ISPickRowViewHolder", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ISRootModule.class, };

  public ISWidgetModule$$ModuleAdapter() {
    super(ISWidgetModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISWidgetModule newModule() {
    return new ISWidgetModule();
  }
}
