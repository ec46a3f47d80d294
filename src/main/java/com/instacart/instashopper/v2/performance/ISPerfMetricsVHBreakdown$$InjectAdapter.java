/*
 * Dagger member-injection adapter that fills the bus field of ISPerfMetricsVHBreakdown: attach
 * looks up the event-bus binding, getDependencies reports it, and injectMembers copies its
 * instance in, so attach must run before injection.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPerfMetricsVHBreakdown$$InjectAdapter extends Binding<ISPerfMetricsVHBreakdown> implements MembersInjector<ISPerfMetricsVHBreakdown> {
  private Binding<ILEventBus> bus;

  public ISPerfMetricsVHBreakdown$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHBreakdown", false, ISPerfMetricsVHBreakdown.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPerfMetricsVHBreakdown.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(ISPerfMetricsVHBreakdown object) {
    // Assigns the package-private field directly, so bus cannot be made private without breaking
    // this line.
    object.bus = bus.get();
  }
}
