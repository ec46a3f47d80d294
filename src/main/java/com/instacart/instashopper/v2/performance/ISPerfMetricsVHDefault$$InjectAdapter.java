/*
 * Dagger member-injection adapter for ISPerfMetricsVHDefault: attach requests the ILEventBus
 * binding through the linker, getDependencies lists it as a member dependency, and injectMembers
 * sets bus from it, so attach must run first.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPerfMetricsVHDefault$$InjectAdapter extends Binding<ISPerfMetricsVHDefault> implements MembersInjector<ISPerfMetricsVHDefault> {
  private Binding<ILEventBus> bus;

  public ISPerfMetricsVHDefault$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHDefault", false, ISPerfMetricsVHDefault.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPerfMetricsVHDefault.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(ISPerfMetricsVHDefault object) {
    // Writes the package-private field directly, so making bus private would break this
    // assignment.
    object.bus = bus.get();
  }
}
