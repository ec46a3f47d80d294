/*
 * Dagger members injector for the row button holder. attach requests the ILEventBus binding from
 * the linker, and getDependencies lists it as a members-injection dependency. injectMembers then
 * sets the holder's bus field from it. attach must run before injectMembers, since the binding is
 * null until then.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPerfMetricsVHRowBtn$$InjectAdapter extends Binding<ISPerfMetricsVHRowBtn> implements MembersInjector<ISPerfMetricsVHRowBtn> {
  private Binding<ILEventBus> bus;

  public ISPerfMetricsVHRowBtn$$InjectAdapter() {
    // A null provide key and a false singleton flag: this binding only injects members.
    super(null, "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHRowBtn", false, ISPerfMetricsVHRowBtn.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override public void attach(Linker linker) {
    bus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPerfMetricsVHRowBtn.class, getClass().getClassLoader());
  }

  /** Used internally to gather dependencies for transitive relationships. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(ISPerfMetricsVHRowBtn object) {
    object.bus = bus.get();
  }
}
