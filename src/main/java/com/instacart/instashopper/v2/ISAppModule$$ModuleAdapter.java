/*
 * Registers ISAppModule's provider methods with Dagger's object graph. getBindings adds one
 * binding per provider under its string key, and each nested adapter forwards get to the matching
 * module method. Adapters whose methods take parameters resolve them in attach and list them in
 * getDependencies, so the linker must attach them before get is called. Every adapter holds the
 * same module instance, which is where the shared application object lives. Keys built from a
 * qualifier plus a type let the GooglePlayServices Boolean and Integer values exist as separate
 * bindings.
 */
package com.instacart.instashopper.v2;

import android.view.WindowManager;

import com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter;
import com.instacart.instashopper.v2.util.ISLogExternalIndicator;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ISAppModule}.
 */
public final class ISAppModule$$ModuleAdapter extends ModuleAdapter<ISAppModule> {
  /**
   * Lists the types whose members this module may inject, as members keys. These mirror the
   * injects list of the module annotation, and graph validation checks entry points against it.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.ISApplication", "members/com.instacart.instashopper.v2.push.ISNotificationFactory", "members/com.instacart.instashopper.v2.push.ISInstanceIDListenerService", "members/com.instacart.instashopper.v2.push.ISFcmListenerService", "members/com.instacart.instashopper.v2.util.ISLogExternalTree", "members/com.instacart.instashopper.v2.ISApplicationSubscriber", };
  /**
   * The empty arrays mean the module requests no static field injection and includes no other
   * modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ISAppModule$$ModuleAdapter() {
    // The false before INCLUDES is the overrides flag, so these bindings cannot replace others
    // with the same key. The last two flags are complete and library. False lets unresolved
    // dependencies be met by other modules, and true means unused bindings do not fail validation.
    super(ISAppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ISAppModule module) {
    // Keys are plain strings, so a provider is found only if the consumer's requested key matches
    // character for character, including the qualifier and the boxed type.
    map.contributeProvidesBinding("com.instacart.instashopper.v2.ISApplication", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.Locale", new ProvideLocaleProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.ISConfiguration", new ProvideConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.ISEnvironment", new ProvideEnvironmentProvidesAdapter(module));
    // Qualified keys take the form @Qualifier()/type. Primitive boolean and int returns are keyed
    // by their boxed types, which is why the two GooglePlayServices bindings with different types
    // do not collide.
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Boolean", new ProvideGooglePlayServicesAvailableProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.LogExternally()/java.lang.Boolean", new ProvideExternalLogIndicatorOldProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISLogExternalIndicator", new ProvideExternalLogIndicatorProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Integer", new ProvideGooglePlayServicesStatusProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.CameraSpec()/java.lang.Integer", new ProvideCameraVideoResolutionProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter", new ProvideNotificationServiceProvidesAdapter(module));
    // WindowManager is the only entry here registered through a non-singleton adapter.
    map.contributeProvidesBinding("android.view.WindowManager", new ProvideWindowManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.ISApplicationSubscriber", new ProvideApplicationSubscriberProvidesAdapter(module));
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideApplicationSubscriber()}.
   */
  public static final class ProvideApplicationSubscriberProvidesAdapter extends ProvidesBinding<ISApplicationSubscriber> implements Provider<ISApplicationSubscriber> {
    private final ISAppModule module;

    public ProvideApplicationSubscriberProvidesAdapter(ISAppModule module) {
      // The second argument marks the binding singleton, so Dagger calls
      // provideApplicationSubscriber once and caches the result. The last two arguments name the
      // module and method for error messages.
      super("com.instacart.instashopper.v2.ISApplicationSubscriber", true, "com.instacart.instashopper.v2.ISAppModule", "provideApplicationSubscriber");
      this.module = module;
      // This library flag lets the binding go unused by every entry point without failing graph
      // validation.
      setLibrary(true);
    }

    @Override
    public ISApplicationSubscriber get() {
      // Delegates straight to the module. There are no dependencies, so no attach or
      // getDependencies override is needed.
      return module.provideApplicationSubscriber();
    }
  }

  /**
   * A {@code @Provides} method binding for {@link ISAppModule#provideWindowManager(ISApplication)}.
   */
  public static final class ProvideWindowManagerProvidesAdapter extends ProvidesBinding<WindowManager> implements Provider<WindowManager> {
    private final ISAppModule module;
    private Binding<ISApplication> app;

    public ProvideWindowManagerProvidesAdapter(ISAppModule module) {
      // False here makes the binding unscoped, so every get asks the application for the window
      // service again.
      super("android.view.WindowManager", false, "com.instacart.instashopper.v2.ISAppModule", "provideWindowManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves the ISApplication parameter by its key. ISAppModule is named as the requirer in
      // link errors, and this adapter's class loader is used to load the requested type.
      app = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed under getBindings because the value is passed as a method argument rather than
      // injected into a field.
      getBindings.add(app);
    }

    @Override
    public WindowManager get() {
      // Requires attach to have run first, since app is only set there.
      return module.provideWindowManager(app.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideNotificationService()}.
   */
  public static final class ProvideNotificationServiceProvidesAdapter extends ProvidesBinding<ISNotificationFactoryPresenter> implements Provider<ISNotificationFactoryPresenter> {
    private final ISAppModule module;

    public ProvideNotificationServiceProvidesAdapter(ISAppModule module) {
      super("com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter", true, "com.instacart.instashopper.v2.ISAppModule", "provideNotificationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISNotificationFactoryPresenter get() {
      // The singleton flag means one presenter is shared by every consumer of this key.
      return module.provideNotificationService();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideCameraVideoResolution()}.
   */
  public static final class ProvideCameraVideoResolutionProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final ISAppModule module;

    public ProvideCameraVideoResolutionProvidesAdapter(ISAppModule module) {
      // The CameraSpec qualifier separates this Integer from the GooglePlayServices Integer status
      // binding.
      super("@com.instacart.instashopper.v2.CameraSpec()/java.lang.Integer", true, "com.instacart.instashopper.v2.ISAppModule", "provideCameraVideoResolution");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Integer get() {
      // The int result is autoboxed, and with singleton caching the camera profile probing in the
      // module runs once per graph.
      return module.provideCameraVideoResolution();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideGooglePlayServicesStatus(ISApplication)}.
   */
  public static final class ProvideGooglePlayServicesStatusProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final ISAppModule module;
    private Binding<ISApplication> app;

    public ProvideGooglePlayServicesStatusProvidesAdapter(ISAppModule module) {
      // Follows the same ISApplication dependency pattern as the window manager adapter, but is
      // singleton, so the availability status is queried once.
      super("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Integer", true, "com.instacart.instashopper.v2.ISAppModule", "provideGooglePlayServicesStatus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      app = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Integer get() {
      // Passes the linked application as the Context for the Play Services check.
      return module.provideGooglePlayServicesStatus(app.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideExternalLogIndicator()}.
   */
  public static final class ProvideExternalLogIndicatorProvidesAdapter extends ProvidesBinding<ISLogExternalIndicator> implements Provider<ISLogExternalIndicator> {
    private final ISAppModule module;

    public ProvideExternalLogIndicatorProvidesAdapter(ISAppModule module) {
      super("com.instacart.instashopper.v2.util.ISLogExternalIndicator", true, "com.instacart.instashopper.v2.ISAppModule", "provideExternalLogIndicator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISLogExternalIndicator get() {
      // Returns the shared ISLogExternalIndicator instance held by the type itself.
      return module.provideExternalLogIndicator();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideExternalLogIndicatorOld(ISLogExternalIndicator)}.
   */
  public static final class ProvideExternalLogIndicatorOldProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final ISAppModule module;
    /**
     * Depends on the indicator binding, so linking must resolve the ISLogExternalIndicator adapter
     * before this Boolean can be produced.
     */
    private Binding<ISLogExternalIndicator> indicator;

    public ProvideExternalLogIndicatorOldProvidesAdapter(ISAppModule module) {
      super("@com.instacart.instashopper.v2.LogExternally()/java.lang.Boolean", true, "com.instacart.instashopper.v2.ISAppModule", "provideExternalLogIndicatorOld");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      indicator = (Binding<ISLogExternalIndicator>)linker.requestBinding("com.instacart.instashopper.v2.util.ISLogExternalIndicator", ISAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(indicator);
    }

    @Override
    public Boolean get() {
      // Because the binding is singleton, getCanLog is read once per graph, and its first answer
      // is what every consumer of this key receives.
      return module.provideExternalLogIndicatorOld(indicator.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideGooglePlayServicesAvailable(ISApplication)}.
   */
  public static final class ProvideGooglePlayServicesAvailableProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final ISAppModule module;
    private Binding<ISApplication> app;

    public ProvideGooglePlayServicesAvailableProvidesAdapter(ISAppModule module) {
      super("@com.instacart.instashopper.v2.GooglePlayServices()/java.lang.Boolean", true, "com.instacart.instashopper.v2.ISAppModule", "provideGooglePlayServicesAvailable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Needs only ISApplication, not the Integer status binding, because the module method
      // computes the status itself.
      app = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Boolean get() {
      // The Boolean is autoboxed from the module's comparison against the success code.
      return module.provideGooglePlayServicesAvailable(app.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideEnvironment()}.
   */
  public static final class ProvideEnvironmentProvidesAdapter extends ProvidesBinding<ISEnvironment> implements Provider<ISEnvironment> {
    private final ISAppModule module;

    public ProvideEnvironmentProvidesAdapter(ISAppModule module) {
      super("com.instacart.instashopper.v2.ISEnvironment", true, "com.instacart.instashopper.v2.ISAppModule", "provideEnvironment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISEnvironment get() {
      // The environment and configuration adapters each build one object from the module's stored
      // application and cache it.
      return module.provideEnvironment();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideConfiguration()}.
   */
  public static final class ProvideConfigurationProvidesAdapter extends ProvidesBinding<ISConfiguration> implements Provider<ISConfiguration> {
    private final ISAppModule module;

    public ProvideConfigurationProvidesAdapter(ISAppModule module) {
      super("com.instacart.instashopper.v2.ISConfiguration", true, "com.instacart.instashopper.v2.ISAppModule", "provideConfiguration");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISConfiguration get() {
      // Like the environment, this is built once from the stored application.
      return module.provideConfiguration();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideLocale()}.
   */
  public static final class ProvideLocaleProvidesAdapter extends ProvidesBinding<Locale> implements Provider<Locale> {
    private final ISAppModule module;

    public ProvideLocaleProvidesAdapter(ISAppModule module) {
      super("java.util.Locale", true, "com.instacart.instashopper.v2.ISAppModule", "provideLocale");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Locale get() {
      // Yields the same US locale regardless of device settings.
      return module.provideLocale();
    }
  }

  /**
   * A {@code @Provides @Singleton} method binding for {@link ISAppModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<ISApplication> implements Provider<ISApplication> {
    private final ISAppModule module;

    public ProvideApplicationProvidesAdapter(ISAppModule module) {
      super("com.instacart.instashopper.v2.ISApplication", true, "com.instacart.instashopper.v2.ISAppModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISApplication get() {
      // Returns the application instance passed to the module constructor, so the module must be
      // built with it before any graph is created.
      return module.provideApplication();
    }
  }
}
