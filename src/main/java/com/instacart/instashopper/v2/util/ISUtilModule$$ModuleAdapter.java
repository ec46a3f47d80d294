/*
 * Registers ISUtilModule's providers with a Dagger 1 object graph through plain code. The
 * constructor hands ModuleAdapter the module's metadata: the members-injection keys, the included
 * modules, and the non-overriding, incomplete and library flags. getBindings then contributes one
 * ProvidesBinding per provider method, keyed by the provided type's fully qualified name. Adapters
 * with dependencies follow one lifecycle: the linker calls attach to resolve the bindings they
 * need by key, getDependencies reports those bindings for graph validation, and get() reads each
 * dependency and calls the matching module method. Adapters without dependencies keep the base
 * attach and getDependencies.
 */
package com.instacart.instashopper.v2.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISAppModule;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.experiment.ISFeatureModule;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.deser.ISPartialMapper;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.library.ILEventBus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A manifest of locally provided, statically linked and injected types
 * for {@link com.instacart.instashopper.v2.util.ISUtilModule}.
 * Generated code; do not modify.
 *
 * @see ModuleAdapter
 */
public final class ISUtilModule$$ModuleAdapter extends ModuleAdapter<ISUtilModule> {

  private static final String[] INJECTS = {
    "members/com.instacart.instashopper.v2.ISActionBarConfigurator",
    "members/com.instacart.instashopper.v2.api.ISAppUpgradeApi",
    "members/com.instacart.instashopper.v2.view.ISAvatarLayout",
    "members/com.instacart.instashopper.v2.view.ISAvatarView",
    "members/com.instacart.instashopper.v2.bugreporting.ISBugOverlay",
    "members/com.instacart.instashopper.v2.bugreporting.ISBugOverlayService",
    "members/com.instacart.instashopper.v2.bugreporting.ISBugReportController",
    "members/com.instacart.instashopper.v2.view.ISDatePickerView",
    "members/com.instacart.instashopper.v2.view.ISDialogManager",
    "members/com.instacart.instashopper.v2.view.ISIconTextView",
    "members/com.instacart.instashopper.v2.view.ISImageView",
    "members/com.instacart.instashopper.v2.view.ISSignatureView",
    "members/com.instacart.instashopper.v2.view.ISSwipeRefreshLayout",
    "members/com.instacart.instashopper.v2.view.ISTimerView",
    "members/com.instacart.instashopper.v2.view.ISToolTipView",
    "members/com.instacart.instashopper.v2.job.ISTrueTimeSyncService",
    "members/com.instacart.instashopper.v2.util.ISApplicationUrlRouter",
  };
  /**
   * Empty because the module requests no static-field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * Included modules are installed with this one. Keys that the adapters request but this module
   * does not provide, such as ISApplication, OkHttpClient or Locale, must be satisfied by these or
   * by other modules in the graph.
   */
  private static final Class<?>[] INCLUDES = {
      ISAppModule.class,
      ISFeatureModule.class,
  };

  public ISUtilModule$$ModuleAdapter() {
    // Arguments in order: module class, injects keys, static injections, overrides=false,
    // includes, complete=false and library=true. complete=false allows keys this module cannot
    // resolve itself, and library=true means bindings nobody requests are not reported, matching
    // the @Module annotation.
    super(ISUtilModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Every adapter receives the same module instance, so each provider method runs on one shared
   * ISUtilModule object.
   */
  @Override public void getBindings(BindingsGroup map, ISUtilModule module) {
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new ProvideExecutorServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISDateUtil", new ProvideDateUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISDependencyCheckerApi", new ProvideDependencyCheckerServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.library.ILEventBus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISFontApi", new ProvideFontUtilProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.image.ISImageApi", new ProvideImageApiProvidesAdapter(module));
    // The ISColorFilterCache key goes to ProvideImageApiProvidesAdapter2 because ISUtilModule has
    // two provideImageApi overloads. That adapter calls the one-argument overload, which builds
    // the color filter cache.
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISColorFilterCache", new ProvideImageApiProvidesAdapter2(module));
    map.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ProvideJacksonObjectMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.model.deser.ISPartialMapper", new ProvidePartialJacksonObjectMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", new ProvideToolbarEnvControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISTrueTime", new ProvideTrueTimeProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.util.ISApplicationUrlRouter", new ProvideApplicationUrlRouterProvidesAdapter(module));
  }

  /**
   * Creates the module instance that getBindings then passes to each adapter when the graph is
   * built from the module class.
   */
  @Override public ISUtilModule newModule() {
    return new ISUtilModule();
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideExecutorServiceProvidesAdapter extends ProvidesBinding<ExecutorService> implements Provider<ExecutorService> {
    private final ISUtilModule module;

    public ProvideExecutorServiceProvidesAdapter(ISUtilModule module) {
      // Arguments: the binding key; singleton=true, matching @Singleton, so the linker caches the
      // first result; and the module class and method name, used in error messages.
      // setLibrary(true) mirrors library=true, so the binding is not flagged if unused.
      super("java.util.concurrent.ExecutorService", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideExecutorService");
      this.module = module;
      setLibrary(true);
    }

    @Override public ExecutorService get() {
      // Because the binding is a singleton, one cached thread pool serves the whole graph even
      // though this line builds a new one on each call.
      return module.provideExecutorService();
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideDateUtilsProvidesAdapter extends ProvidesBinding<ISDateUtil> implements Provider<ISDateUtil> {
    private final ISUtilModule module;
    /**
     * Stays null until attach runs, and get() dereferences it, so the linker must attach this
     * binding before the first get().
     */
    private Binding<Locale> locale;

    public ProvideDateUtilsProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.util.ISDateUtil", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideDateUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the Locale binding by its key. ISUtilModule.class names the requester in error
      // messages, and the class loader is used to find that key's binding.
      locale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      // Reporting locale here lets graph validation see that this binding cannot be built without
      // a Locale.
      get.add(locale);
    }

    @Override public ISDateUtil get() {
      // Reads the current Locale binding's value and passes it to the module, and the singleton
      // wrapper caches the result.
      return module.provideDateUtils(locale.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideDependencyCheckerServiceProvidesAdapter extends ProvidesBinding<ISDependencyCheckerApi> implements Provider<ISDependencyCheckerApi> {
    private final ISUtilModule module;

    public ProvideDependencyCheckerServiceProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.util.ISDependencyCheckerApi", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideDependencyCheckerService");
      this.module = module;
      setLibrary(true);
    }

    @Override public ISDependencyCheckerApi get() {
      // No dependencies, so no attach step is needed before this call.
      return module.provideDependencyCheckerService();
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<ILEventBus> implements Provider<ILEventBus> {
    private final ISUtilModule module;

    public ProvideEventBusProvidesAdapter(ISUtilModule module) {
      super("com.instacart.library.ILEventBus", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public ILEventBus get() {
      // Delegates directly. Threading of the resulting bus is decided inside the module method.
      return module.provideEventBus();
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideFontUtilProvidesAdapter extends ProvidesBinding<ISFontApi> implements Provider<ISFontApi> {
    private final ISUtilModule module;
    /**
     * Set in attach; get() fails if attach has not run.
     */
    private Binding<ISApplication> app;

    public ProvideFontUtilProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.util.ISFontApi", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideFontUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same lookup pattern as the other adapters. The key must match the one ISApplication's
      // provider registers.
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(app);
    }

    @Override public ISFontApi get() {
      // The application instance is resolved at call time and then cached with the singleton
      // result.
      return module.provideFontUtil(app.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideImageApiProvidesAdapter extends ProvidesBinding<ISImageApi> implements Provider<ISImageApi> {
    private final ISUtilModule module;
    private Binding<ISApplication> app;
    /**
     * This field and the two below are filled only in attach.
     */
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ISConfiguration> configuration;
    private Binding<ISFeatureApi> featureApi;

    public ProvideImageApiProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.image.ISImageApi", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideImageApi");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Four lookups, one per provideImageApi parameter. A key with no provider anywhere in the
     * graph fails when the graph is linked, not here.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISUtilModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ISUtilModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISUtilModule.class, getClass().getClassLoader());
      featureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      // All four dependencies are reported, so validation covers every argument that get() passes.
      get.add(app);
      get.add(okHttpClient);
      get.add(configuration);
      get.add(featureApi);
    }

    @Override public ISImageApi get() {
      // Argument order must follow the four-parameter provideImageApi signature: application, HTTP
      // client, configuration, feature API.
      return module.provideImageApi(app.get(), okHttpClient.get(), configuration.get(), featureApi.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideImageApiProvidesAdapter2 extends ProvidesBinding<ISColorFilterCache> implements Provider<ISColorFilterCache> {
    private final ISUtilModule module;
    private Binding<ISApplication> app;

    public ProvideImageApiProvidesAdapter2(ISUtilModule module) {
      // The method name is provideImageApi because ISColorFilterCache's provider overloads that
      // name. Only the key and the parameter list tell it apart from the image adapter.
      super("com.instacart.instashopper.v2.util.ISColorFilterCache", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideImageApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(app);
    }

    @Override public ISColorFilterCache get() {
      // Java overload resolution on the single ISApplication argument selects the
      // ISColorFilterCache provider.
      return module.provideImageApi(app.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideJacksonObjectMapperProvidesAdapter extends ProvidesBinding<ObjectMapper> implements Provider<ObjectMapper> {
    private final ISUtilModule module;

    public ProvideJacksonObjectMapperProvidesAdapter(ISUtilModule module) {
      super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideJacksonObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectMapper get() {
      // All Jackson settings are applied inside the module method, so every consumer gets the same
      // configured mapper.
      return module.provideJacksonObjectMapper();
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvidePartialJacksonObjectMapperProvidesAdapter extends ProvidesBinding<ISPartialMapper> implements Provider<ISPartialMapper> {
    private final ISUtilModule module;

    public ProvidePartialJacksonObjectMapperProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.model.deser.ISPartialMapper", true, "com.instacart.instashopper.v2.util.ISUtilModule", "providePartialJacksonObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public ISPartialMapper get() {
      // Delegates with no dependencies. The partial mapper is a separate singleton from the
      // ObjectMapper binding.
      return module.providePartialJacksonObjectMapper();
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideToolbarEnvControllerProvidesAdapter extends ProvidesBinding<ISToolbarEnvController> implements Provider<ISToolbarEnvController> {
    private final ISUtilModule module;
    private Binding<ISConfiguration> configuration;
    /**
     * Set in attach together with configuration.
     */
    private Binding<ISDemoModeApi> demoModeApi;

    public ProvideToolbarEnvControllerProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.view.ISToolbarEnvController", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideToolbarEnvController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISUtilModule.class, getClass().getClassLoader());
      // Both lookups must succeed for get() to work. ISDemoModeApi's provider lies outside this
      // module.
      demoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(configuration);
      get.add(demoModeApi);
    }

    @Override public ISToolbarEnvController get() {
      // Passes configuration first, then demoModeApi, matching provideToolbarEnvController's
      // parameters.
      return module.provideToolbarEnvController(configuration.get(), demoModeApi.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideTrueTimeProvidesAdapter extends ProvidesBinding<ISTrueTime> implements Provider<ISTrueTime> {
    private final ISUtilModule module;
    /**
     * Resolved in attach; needed because ISTrueTime's constructor builds its TrueTimeRx from the
     * application.
     */
    private Binding<ISApplication> app;

    public ProvideTrueTimeProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.util.ISTrueTime", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideTrueTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISUtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(app);
    }

    @Override public ISTrueTime get() {
      // Singleton scoping means every consumer shares one ISTrueTime and its single configured
      // TrueTimeRx builder.
      return module.provideTrueTime(app.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link javax.inject.Provider}.
   *
   * @see ProvidesBinding
   */
  public static final class ProvideApplicationUrlRouterProvidesAdapter extends ProvidesBinding<ISApplicationUrlRouter> implements Provider<ISApplicationUrlRouter> {
    private final ISUtilModule module;

    public ProvideApplicationUrlRouterProvidesAdapter(ISUtilModule module) {
      super("com.instacart.instashopper.v2.util.ISApplicationUrlRouter", true, "com.instacart.instashopper.v2.util.ISUtilModule", "provideApplicationUrlRouter");
      this.module = module;
      setLibrary(true);
    }

    @Override public ISApplicationUrlRouter get() {
      // No dependencies. The router is created through its no-argument constructor in the module.
      return module.provideApplicationUrlRouter();
    }
  }
}
