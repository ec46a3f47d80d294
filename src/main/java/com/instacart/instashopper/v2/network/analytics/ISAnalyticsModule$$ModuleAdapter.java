/*
 * Registers ISAnalyticsModule with the Dagger 1 object graph. The adapter creates the module and
 * contributes one binding, keyed by ISAnalyticsApi's class name, whose provider calls
 * provideAnalyticsApi with the ISApplication taken from the graph. The linker must call attach
 * before get, because the application binding is only looked up there.
 */
package com.instacart.instashopper.v2.network.analytics;

import com.instacart.instashopper.v2.ISApplication;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ISAnalyticsModule}.
 */
public final class ISAnalyticsModule$$ModuleAdapter extends ModuleAdapter<ISAnalyticsModule> {
  /**
   * The module names no injection targets, static injections or included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ISAnalyticsModule$$ModuleAdapter() {
    // In Dagger 1's argument order this passes overrides false, complete false and library true.
    // So the ISApplication dependency may come from another module, and an unused binding is not
    // reported.
    super(ISAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ISAnalyticsModule newModule() {
    return new ISAnalyticsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ISAnalyticsModule module) {
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", new ProvideAnalyticsApiProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISAnalyticsModule#provideAnalyticsApi(com.instacart.instashopper.v2.ISApplication)
   */
  public static final class ProvideAnalyticsApiProvidesAdapter extends ProvidesBinding<ISAnalyticsApi> implements Provider<ISAnalyticsApi> {
    private final ISAnalyticsModule module;
    private Binding<ISApplication> application;

    public ProvideAnalyticsApiProvidesAdapter(ISAnalyticsModule module) {
      // The true marks the binding as a singleton, so the graph calls provideAnalyticsApi once and
      // reuses that instance.
      super("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", true, "com.instacart.instashopper.v2.network.analytics.ISAnalyticsModule", "provideAnalyticsApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the application binding lets the graph link and check it before get runs.
      getBindings.add(application);
    }

    @Override
    public ISAnalyticsApi get() {
      return module.provideAnalyticsApi(application.get());
    }
  }
}
