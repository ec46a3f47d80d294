/*
 * Registers each @Provides method of ISApiModule with Dagger 1's object graph as a binding keyed
 * by the exact string that consumers request. The graph first calls getBindings to collect the
 * seven adapters. It then calls attach on each adapter so it can look up its dependencies through
 * the Linker, and reads getDependencies to link and check them. Only after that does it call get,
 * which fetches each dependency and forwards it to the matching module method. The adapters feed
 * one another: the order API adapter requests the ISDbApi key contributed here, and the job queue
 * adapter requests the qualified scheduler key, so those strings must stay identical in both
 * places.
 */
package com.instacart.instashopper.v2.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISAppModule;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.library.ILEventBus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import io.reactivex.Scheduler;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ISApiModule$$ModuleAdapter extends ModuleAdapter<ISApiModule> {
  /**
   * Members-injection keys, marked by the members/ prefix, for the classes in the module's injects
   * attribute; this list must be kept in step with that annotation.
   */
  private static final String[] INJECTS = {
      "members/com.instacart.instashopper.v2.api.ISAppUpgradeApi$OnAppUpgradeBroadcast",
      "members/com.instacart.instashopper.v2.push.ISInAppStickyAlertApi",
      "members/com.instacart.instashopper.v2.job.ISPatchDeliveryBagServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPatchDeliverySamplingPromotionsServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPatchDeliveryServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPostDeliveryAlcoholIdentificationsServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPutDeliveryBagsServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPutOrPostCustomItemServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISPutOrPostOrderItemChangeServerTapeJob",
      "members/com.instacart.instashopper.v2.job.ISRetryWithFullJitterExponentialBackoff",
      "members/com.instacart.instashopper.v2.fragments.ISStandardDialogFragment",
      "members/com.instacart.instashopper.v2.job.ISTapeJobProcessorService",
      "members/com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob", };

  /**
   * The module requests no static injection, so this array stays empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Bindings from ISAppModule join the graph together with the ones contributed here.
   */
  private static final Class<?>[] INCLUDES = {
      ISAppModule.class, };

  public ISApiModule$$ModuleAdapter() {
    // The arguments mirror the @Module attribute: overrides is false; complete is false, so
    // dependencies missing here may be supplied by other modules; library is true, so unused
    // bindings are tolerated.
    super(ISApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ISApiModule newModule() {
    // The graph calls this when it is not handed a module instance; the module holds no fields, so
    // a fresh instance behaves the same as any other.
    return new ISApiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ISApiModule module) {
    // Each call maps a key string to an adapter that shares this one module instance; the
    // scheduler key carries the ISSchedulerForTapeAccess qualifier prefix, so a request for a
    // plain Scheduler will not match it.
    map.contributeProvidesBinding("com.instacart.instashopper.v2.api.ISDbApi", new ProvidesDbApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.api.ISOrderApi", new ProvideOrderApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.api.ISAppUpgradeApi", new ProvideAppUpgradeApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", new ProvideJobQueueProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.api.ISSchedulerForTapeAccess()/io.reactivex.Scheduler", new ProvideSchedulerForTapeAccessProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", new ProvideDemoModeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISOfflineModeApi", new ProvideOfflineModeServiceProvidesAdapter(module));
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvidesDbApiProvidesAdapter extends ProvidesBinding<ISDbApi>
      implements Provider<ISDbApi> {
    /**
     * Instance whose providesDbApi method get delegates to.
     */
    private final ISApiModule module;
    private Binding<ISApplication> app;
    private Binding<ObjectMapper> mapper;
    private Binding<ExecutorService> executor;

    public ProvidesDbApiProvidesAdapter(ISApiModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton, so the graph
      // reuses the first result of get; the last two strings identify the source module class and
      // method.
      super("com.instacart.instashopper.v2.api.ISDbApi", true, "com.instacart.instashopper.v2.api.ISApiModule", "providesDbApi");

      this.module = module;

      // Marks this as a library binding, so the graph does not flag it when nothing injects
      // ISDbApi.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Dependencies are resolved here rather than in the constructor because the Linker only
      // exists while the graph links; if get ran before attach, these fields would be null and
      // app.get() would throw a NullPointerException.
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISApiModule.class, getClass().getClassLoader());
      mapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISApiModule.class, getClass().getClassLoader());
      executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all three bindings lets the graph link and validate them before this binding is
      // used.
      getBindings.add(app);
      getBindings.add(mapper);
      getBindings.add(executor);
    }

    @Override
    public ISDbApi get() {
      // Each dependency's get runs first, so a singleton dependency hands back its cached
      // instance; the values are passed in the method's parameter order of application, mapper,
      // executor.
      ISDbApi result = module.providesDbApi(app.get(), mapper.get(), executor.get());
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvideOrderApiProvidesAdapter extends ProvidesBinding<ISOrderApi>
      implements Provider<ISOrderApi> {
    private final ISApiModule module;
    private Binding<ISDbApi> dbApi;

    public ProvideOrderApiProvidesAdapter(ISApiModule module) {
      super("com.instacart.instashopper.v2.api.ISOrderApi", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideOrderApi");

      this.module = module;

      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // This requests the ISDbApi binding contributed by this same module, so building an
      // ISOrderApi first creates or reuses the ISDbApi singleton.
      dbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dbApi);
    }

    @Override
    public ISOrderApi get() {
      ISOrderApi result = module.provideOrderApi(dbApi.get());
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvideAppUpgradeApiProvidesAdapter extends ProvidesBinding<ISAppUpgradeApi>
      implements Provider<ISAppUpgradeApi> {
    private final ISApiModule module;
    private Binding<ISApplication> app;

    public ProvideAppUpgradeApiProvidesAdapter(ISApiModule module) {
      super("com.instacart.instashopper.v2.api.ISAppUpgradeApi", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideAppUpgradeApi");

      this.module = module;

      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Looks up the ISApplication binding that get passes to provideAppUpgradeApi.
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public ISAppUpgradeApi get() {
      // The singleton flag means this runs at most once per graph; later requests receive the same
      // instance.
      ISAppUpgradeApi result = module.provideAppUpgradeApi(app.get());
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvideJobQueueProvidesAdapter extends ProvidesBinding<ISTapeJobQueue>
      implements Provider<ISTapeJobQueue> {
    private final ISApiModule module;
    private Binding<ISApplication> app;
    private Binding<ObjectMapper> objectMapper;
    private Binding<ILEventBus> eventBus;
    private Binding<Scheduler> scheduler;

    public ProvideJobQueueProvidesAdapter(ISApiModule module) {
      super("com.instacart.instashopper.v2.job.ISTapeJobQueue", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideJobQueue");

      this.module = module;

      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // All four keys must resolve, either from this module or from elsewhere in the graph, for
      // the job queue to be built.
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISApiModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISApiModule.class, getClass().getClassLoader());
      eventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISApiModule.class, getClass().getClassLoader());
      // The qualified key makes the queue receive the single-thread tape scheduler rather than any
      // other Scheduler binding in the graph.
      scheduler = (Binding<Scheduler>) linker.requestBinding("@com.instacart.instashopper.v2.api.ISSchedulerForTapeAccess()/io.reactivex.Scheduler", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The scheduler is listed here as well, so it is linked before the queue asks for it.
      getBindings.add(app);
      getBindings.add(objectMapper);
      getBindings.add(eventBus);
      getBindings.add(scheduler);
    }

    @Override
    public ISTapeJobQueue get() {
      // The arguments follow provideJobQueue's parameter order: application, mapper, event bus,
      // scheduler.
      ISTapeJobQueue result = module.provideJobQueue(app.get(), objectMapper.get(), eventBus.get(), scheduler.get());
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, which takes no dependencies.
   */
  public static final class ProvideSchedulerForTapeAccessProvidesAdapter extends ProvidesBinding<Scheduler>
      implements Provider<Scheduler> {
    private final ISApiModule module;

    public ProvideSchedulerForTapeAccessProvidesAdapter(ISApiModule module) {
      super("@com.instacart.instashopper.v2.api.ISSchedulerForTapeAccess()/io.reactivex.Scheduler", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideSchedulerForTapeAccess");

      this.module = module;

      setLibrary(true);
    }

    /**
     * There is no attach or getDependencies override because provideSchedulerForTapeAccess takes
     * no arguments, so the base class's empty defaults are enough.
     */
    @Override
    public Scheduler get() {
      Scheduler result = module.provideSchedulerForTapeAccess();
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvideDemoModeServiceProvidesAdapter extends ProvidesBinding<ISDemoModeApi>
      implements Provider<ISDemoModeApi> {
    private final ISApiModule module;
    private Binding<ISConfiguration> config;

    public ProvideDemoModeServiceProvidesAdapter(ISApiModule module) {
      super("com.instacart.instashopper.v2.help.ISDemoModeApi", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideDemoModeService");

      this.module = module;

      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Looks up the ISConfiguration binding that provideDemoModeService needs.
      config = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(config);
    }

    @Override
    public ISDemoModeApi get() {
      // The configuration comes from the graph's ISConfiguration binding, fetched on each call,
      // although the singleton flag limits this to the first request.
      ISDemoModeApi result = module.provideDemoModeService(config.get());
      return result;
    }
  }

  /**
   * A factory for the objects returned by this graph. It creates objects using the {@code @Provides}
   * method, passing its dependencies as the method's arguments.
   */
  public static final class ProvideOfflineModeServiceProvidesAdapter extends ProvidesBinding<ISOfflineModeApi>
      implements Provider<ISOfflineModeApi> {
    private final ISApiModule module;
    private Binding<ISApplication> application;

    public ProvideOfflineModeServiceProvidesAdapter(ISApiModule module) {
      super("com.instacart.instashopper.v2.network.ISOfflineModeApi", true, "com.instacart.instashopper.v2.api.ISApiModule", "provideOfflineModeService");

      this.module = module;

      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Looks up the same ISApplication key the other adapters use, so every API built here shares
      // one application binding.
      application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public ISOfflineModeApi get() {
      // Delegates to provideOfflineModeService, which wraps the application in a new
      // ISOfflineModeApi.
      ISOfflineModeApi result = module.provideOfflineModeService(application.get());
      return result;
    }
  }
}
