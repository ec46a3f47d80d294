/*
 * Registers ISFeatureModule with Dagger 1's object graph without reflection. The adapter declares
 * that the module includes ISApiModule and contributes one binding, keyed by ISFeatureApi's class
 * name, that creates the feature API. That binding must have attach called by the linker first, to
 * resolve its four dependency bindings. After that, get reads their values and passes them to the
 * module's provider method.
 */
package com.instacart.instashopper.v2.experiment;

import com.instacart.instashopper.v2.ISEnvironment;
import com.instacart.instashopper.v2.api.ISApiModule;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ISFeatureModule}.
 * <p><b>Do not modify!</b> Not part of the public API.
 */
@SuppressWarnings("ALL")
public final class ISFeatureModule$$ModuleAdapter extends ModuleAdapter<ISFeatureModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Pulls ISApiModule's bindings into the same graph, mirroring the includes attribute on
   * ISFeatureModule.
   */
  private static final Class<?>[] INCLUDES = {
    ISApiModule.class,
  };

  public ISFeatureModule$$ModuleAdapter() {
    // The booleans mirror the @Module attributes: the module overrides nothing, is not complete,
    // and is a library.
    super(ISFeatureModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ISFeatureModule newModule() {
    return new ISFeatureModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ISFeatureModule module) {
    map.contributeProvidesBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", new ProvideFeatureApiProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideFeatureApiProvidesAdapter extends
      ProvidesBinding<ISFeatureApi> implements Provider<ISFeatureApi> {
    private final ISFeatureModule module;

    private Binding<ISDbApi> dbApi;
    private Binding<ISEnvironment> environment;
    private Binding<ISDemoModeApi> demoModeApi;
    private Binding<Boolean> isGooglePlayServicesEnabled;

    public ProvideFeatureApiProvidesAdapter(ISFeatureModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on provideFeatureApi.
      super("com.instacart.instashopper.v2.experiment.ISFeatureApi", true, "com.instacart.instashopper.v2.experiment.ISFeatureModule", "provideFeatureApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each key is a fully qualified class name; attach must run before get, or these fields stay
      // null.
      dbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISFeatureModule.class, getClass().getClassLoader());
      environment = (Binding<ISEnvironment>) linker.requestBinding("com.instacart.instashopper.v2.ISEnvironment", ISFeatureModule.class, getClass().getClassLoader());
      demoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISFeatureModule.class, getClass().getClassLoader());
      // The key carries the @GooglePlayServices qualifier, so only a Boolean bound under that
      // qualifier satisfies it, not a plain Boolean.
      isGooglePlayServicesEnabled = (Binding<Boolean>) linker.requestBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Boolean", ISFeatureModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting all four bindings lets the graph validate and order them before this provider is
      // used.
      getBindings.add(dbApi);
      getBindings.add(environment);
      getBindings.add(demoModeApi);
      getBindings.add(isGooglePlayServicesEnabled);
    }

    @Override
    public ISFeatureApi get() {
      // Arguments follow provideFeatureApi's parameter order; the Boolean is unboxed, so a null
      // value would throw here.
      return module.provideFeatureApi(dbApi.get(), environment.get(), demoModeApi.get(), isGooglePlayServicesEnabled.get());
    }
  }
}
