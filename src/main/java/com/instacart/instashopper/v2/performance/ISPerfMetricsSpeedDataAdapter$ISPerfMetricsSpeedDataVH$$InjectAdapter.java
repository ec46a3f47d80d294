package com.instacart.instashopper.v2.performance;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

/**
 * A {@link Binding} implementation for subinjections of {@code @Inject}, {@code @Provides}, etc.
 */
public final class ISPerfMetricsSpeedDataAdapter$ISPerfMetricsSpeedDataVH$$InjectAdapter extends Binding<ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH> implements MembersInjector<ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH> {
  private Binding<Locale> locale;

  public ISPerfMetricsSpeedDataAdapter$ISPerfMetricsSpeedDataVH$$InjectAdapter() {
    // Null provider key: this binding only injects into an existing holder and cannot create one.
    // Unlike the activity's adapter, it does not implement Provider.
    super(null, "members/com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataAdapter$ISPerfMetricsSpeedDataVH", NOT_SINGLETON, ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Requested without a qualifier, so whatever the graph binds to plain java.util.Locale is
    // used.
    locale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get a list of dependencies that the provider
   * has called "attach" on
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(locale);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertypes, going down the hierarchy.
   */
  @Override
  public void injectMembers(ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH object) {
    // Only locale is set, and no superclass injection follows.
    object.locale = locale.get();
  }
}
