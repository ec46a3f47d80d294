/*
 * Dagger members injector for the order issues holder. attach asks the linker for the event bus
 * and Locale bindings by key, and getDependencies reports both as members-injection dependencies.
 * injectMembers then copies each binding's value into the holder's bus and locale fields. attach
 * must run first, since both binding fields are null until it does.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

public final class ISPerfMetricsVHOrderIssues$$InjectAdapter extends Binding<ISPerfMetricsVHOrderIssues> implements MembersInjector<ISPerfMetricsVHOrderIssues> {
  private Binding<ILEventBus> bus;
  private Binding<Locale> locale;

  public ISPerfMetricsVHOrderIssues$$InjectAdapter() {
    // A null provide key and a false singleton flag: this binding injects members of an existing
    // holder and does not supply instances.
    super(null, "members/com.instacart.instashopper.v2.performance.ISPerfMetricsVHOrderIssues", false, ISPerfMetricsVHOrderIssues.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override public void attach(Linker linker) {
    bus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPerfMetricsVHOrderIssues.class, getClass().getClassLoader());
    locale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISPerfMetricsVHOrderIssues.class, getClass().getClassLoader());
  }

  /** Used internally to gather dependencies for transitive relationships. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(locale);
  }

  @Override public void injectMembers(ISPerfMetricsVHOrderIssues object) {
    object.bus = bus.get();
    object.locale = locale.get();
  }
}
