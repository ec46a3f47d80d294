/*
 * Wires the provider methods of ISNetworkModule into a Dagger 1 object graph. getBindings
 * registers one ProvidesBinding per provider method under a string key: the type's binary name,
 * with an "@Qualifier()/" prefix when the method is qualified. Each adapter keeps the module
 * instance. The linker calls attach so the adapter can request Binding handles for the method's
 * parameters, then getDependencies so the graph can validate them, and only after that get, which
 * calls the module method with each handle's current value. The header decorator, cache, DNS
 * resolver and interceptors feed the OkHttpClient and server bindings, which in turn feed
 * ISServerDispatcher and the two Retrofit endpoint bindings.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.health.ISHealthDashboardEndpoint;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsModule;
import com.instacart.library.network.ILGlobalRequestHeaderDecorator;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * A manifest of {@code @Provides} methods for {@link ISNetworkModule}.
 */
public final class ISNetworkModule$$ModuleAdapter extends ModuleAdapter<ISNetworkModule> {
  /**
   * Keys of the five types named in the module's injects attribute, in the same order. The
   * "members/" prefix marks them as members-injection entry points, so injecting an existing
   * instance of one of these types can be served by a graph built with this module.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.network.ISDns", "members/com.instacart.instashopper.v2.network.ISServerRequestApi", "members/com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", "members/com.instacart.instashopper.v2.network.ISInstacartServer", "members/com.instacart.instashopper.v2.util.ISErrorController", };
  /**
   * Empty because the module annotation declares no static injections.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Any graph that installs this module also installs ISAnalyticsModule, so that module's bindings
   * can satisfy keys requested by the adapters below.
   */
  private static final Class<?>[] INCLUDES = { ISAnalyticsModule.class, };

  public ISNetworkModule$$ModuleAdapter() {
    // The flags after INCLUDES mirror the annotation: overrides false, complete false and library
    // true. Incomplete means keys this module requests but does not provide, such as
    // ISConfiguration, ISApplication, ObjectMapper, ISDemoModeApi and ExecutorService, may be
    // supplied by other modules. Library means bindings the graph never uses are not reported as
    // errors.
    super(ISNetworkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Lets the graph create the module through its no-argument constructor when the caller does not
   * pass an instance.
   */
  @Override
  public ISNetworkModule newModule() {
    return new ISNetworkModule();
  }

  /**
   * Every adapter receives the same module object, so all provider methods run on one
   * ISNetworkModule instance. Each key string must match exactly the string other adapters pass to
   * requestBinding in attach; otherwise the linker looks for a binding that does not exist.
   */
  @Override
  public void getBindings(BindingsGroup map, ISNetworkModule module) {
    // A nested type is keyed by its binary name with '$', which is the same form the four server
    // adapters request in attach.
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", new ProvidesServerConfigurationFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISCustomLoggerInterceptor", new ProvideOkHttpLoggingInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISDemoModeInterceptor", new ProvideDemoModeInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISServerDownInterceptor", new ProvideServerDownInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISDns", new ProvideDnsResolverProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.Cache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", new ProvideServerDispatcherProvidesAdapter(module));
    // These four bindings share the ISInstacartServer type and differ only in their qualifier
    // prefix. Without the prefixes the keys would collide and only one server could be bound.
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", new ProvideShopperWebServerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", new ProvideShopperApiServerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", new ProvideShopperWebV3ServerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.network.ServerCatalogApi()/com.instacart.instashopper.v2.network.ISInstacartServer", new ProvideCatalogApiServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", new ProvideGlobalRequestHeaderDecoratorProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", new ProvideApiRequestFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.network.ISAsanaServerEndpoint", new ProvideAsanaServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.instacart.instashopper.v2.health.ISHealthDashboardEndpoint", new ProvideStatusPageEndpointProvidesAdapter(module));
    // Both String bindings depend on their qualifier prefix. An unqualified "java.lang.String" key
    // would not reach either of them.
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.network.ISAsanaEndpointUrl()/java.lang.String", new ProvideAsanaEndpointUrlProvidesAdapter(module));
    map.contributeProvidesBinding("@com.instacart.instashopper.v2.health.ISHealthDashboardUrl()/java.lang.String", new ProvideStatusPageUrlProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#providesServerConfigurationFactory()
   */
  public static final class ProvidesServerConfigurationFactoryProvidesAdapter extends ProvidesBinding<ISInstacartServer.ConfigurationFactory> implements Provider<ISInstacartServer.ConfigurationFactory> {
    /**
     * Set once from getBindings; get delegates to it, and the adapter holds no other state.
     */
    private final ISNetworkModule module;

    public ProvidesServerConfigurationFactoryProvidesAdapter(ISNetworkModule module) {
      // Arguments are the key provided, the singleton flag, and the module class and method name
      // that describe the binding. The flag is false because providesServerConfigurationFactory
      // has no @Singleton, so every request for this key calls the module method again and gets a
      // new factory.
      super("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", false, "com.instacart.instashopper.v2.network.ISNetworkModule", "providesServerConfigurationFactory");
      this.module = module;
      // Matches library = true on the module, so this binding may go unused without the graph
      // treating that as an error.
      setLibrary(true);
    }

    /**
     * The method takes no parameters, so no attach or getDependencies override is needed and get
     * calls the module directly.
     */
    @Override
    public ISInstacartServer.ConfigurationFactory get() {
      // ISNetworkModule.providesServerConfigurationFactory()

      return module.providesServerConfigurationFactory();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideOkHttpLoggingInterceptor()
   */
  public static final class ProvideOkHttpLoggingInterceptorProvidesAdapter extends ProvidesBinding<ISCustomLoggerInterceptor> implements Provider<ISCustomLoggerInterceptor> {
    private final ISNetworkModule module;

    public ProvideOkHttpLoggingInterceptorProvidesAdapter(ISNetworkModule module) {
      // Singleton flag true, matching @Singleton on provideOkHttpLoggingInterceptor. The graph
      // keeps the first interceptor it gets from here and hands that same object to the
      // OkHttpClient binding.
      super("com.instacart.instashopper.v2.network.ISCustomLoggerInterceptor", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideOkHttpLoggingInterceptor");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Each call builds a new interceptor; sharing one instance comes from the graph caching this
     * binding as a singleton, not from this method.
     */
    @Override
    public ISCustomLoggerInterceptor get() {
      // ISNetworkModule.provideOkHttpLoggingInterceptor()

      return module.provideOkHttpLoggingInterceptor();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideDemoModeInterceptor(com.instacart.instashopper.v2.help.ISDemoModeApi,com.fasterxml.jackson.databind.ObjectMapper)
   */
  public static final class ProvideDemoModeInterceptorProvidesAdapter extends ProvidesBinding<ISDemoModeInterceptor> implements Provider<ISDemoModeInterceptor> {
    private final ISNetworkModule module;
    /**
     * Both handles stay null until attach runs. Calling get before linking has finished would
     * throw NullPointerException.
     */
    private Binding<ISDemoModeApi> demoModeApi;
    private Binding<ObjectMapper> mapper;

    public ProvideDemoModeInterceptorProvidesAdapter(ISNetworkModule module) {
      super("com.instacart.instashopper.v2.network.ISDemoModeInterceptor", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideDemoModeInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each request names ISNetworkModule.class as the requiring class, so a failed lookup is
      // reported against this module. This module provides neither ISDemoModeApi nor ObjectMapper,
      // so both must come from another module in the graph.
      demoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISNetworkModule.class, getClass().getClassLoader());
      mapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both handles lets the graph link and check them along with this binding. A
      // handle left out here would be invisible to validation but still used by get.
      getBindings.add(demoModeApi);
      getBindings.add(mapper);
    }

    /**
     * Reads both handles at call time and passes them in the module method's parameter order,
     * demoModeApi first and mapper second.
     */
    @Override
    public ISDemoModeInterceptor get() {
      // ISNetworkModule.provideDemoModeInterceptor(demoModeApi, mapper)

      return module.provideDemoModeInterceptor(demoModeApi.get(), mapper.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideServerDownInterceptor()
   */
  public static final class ProvideServerDownInterceptorProvidesAdapter extends ProvidesBinding<ISServerDownInterceptor> implements Provider<ISServerDownInterceptor> {
    private final ISNetworkModule module;

    public ProvideServerDownInterceptorProvidesAdapter(ISNetworkModule module) {
      // No parameters, so this adapter only forwards to the module. It is a singleton so the
      // client sees one instance.
      super("com.instacart.instashopper.v2.network.ISServerDownInterceptor", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideServerDownInterceptor");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The result is cached by the graph and handed to the OkHttpClient adapter through its
     * serverDownInterceptor handle.
     */
    @Override
    public ISServerDownInterceptor get() {
      // ISNetworkModule.provideServerDownInterceptor()

      return module.provideServerDownInterceptor();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideDnsResolver()
   */
  public static final class ProvideDnsResolverProvidesAdapter extends ProvidesBinding<ISDns> implements Provider<ISDns> {
    private final ISNetworkModule module;

    public ProvideDnsResolverProvidesAdapter(ISNetworkModule module) {
      // Singleton, so the resolver given to OkHttpClient.Builder.dns is the same object any other
      // dependent of this key receives.
      super("com.instacart.instashopper.v2.network.ISDns", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideDnsResolver");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Constructs the resolver with its no-argument constructor; ISDns also appears in INJECTS, but
     * this method does not inject its members itself.
     */
    @Override
    public ISDns get() {
      // ISNetworkModule.provideDnsResolver()

      return module.provideDnsResolver();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideCache(com.instacart.instashopper.v2.ISApplication)
   */
  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<Cache> implements Provider<Cache> {
    private final ISNetworkModule module;
    /**
     * Handle for the application, from which the module derives the cache directory.
     */
    private Binding<ISApplication> application;

    public ProvideCacheProvidesAdapter(ISNetworkModule module) {
      // Singleton, so the graph creates one Cache for the http_cache folder rather than one per
      // dependent.
      super("okhttp3.Cache", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // ISApplication is not provided by this module and must come from elsewhere in the graph.
      application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    /**
     * The module builds a 50 MB cache, 50 * 1024 * 1024 = 52,428,800 bytes, in an http_cache
     * folder under the application's cache directory.
     */
    @Override
    public Cache get() {
      // ISNetworkModule.provideCache(application)

      return module.provideCache(application.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideOkHttpClient(com.instacart.instashopper.v2.network.ISCustomLoggerInterceptor,com.instacart.instashopper.v2.network.ISServerDownInterceptor,com.instacart.instashopper.v2.network.ISDemoModeInterceptor,com.instacart.library.network.ILGlobalRequestHeaderDecorator,com.instacart.instashopper.v2.ISConfiguration,com.instacart.instashopper.v2.network.ISDns,okhttp3.Cache)
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final ISNetworkModule module;
    /**
     * Seven handles, one for each parameter of provideOkHttpClient, declared in the order of the
     * method signature.
     */
    private Binding<ISCustomLoggerInterceptor> loggingInterceptor;
    private Binding<ISServerDownInterceptor> serverDownInterceptor;
    private Binding<ISDemoModeInterceptor> demoModeInterceptor;
    private Binding<ILGlobalRequestHeaderDecorator> decorator;
    private Binding<ISConfiguration> configuration;
    private Binding<ISDns> dnsResolver;
    private Binding<Cache> cache;

    public ProvideOkHttpClientProvidesAdapter(ISNetworkModule module) {
      super("okhttp3.OkHttpClient", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Six of these seven keys are provided by this module. ISConfiguration is not, so a graph
      // without a module that supplies it cannot link this binding.
      loggingInterceptor = (Binding<ISCustomLoggerInterceptor>) linker.requestBinding("com.instacart.instashopper.v2.network.ISCustomLoggerInterceptor", ISNetworkModule.class, getClass().getClassLoader());
      serverDownInterceptor = (Binding<ISServerDownInterceptor>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDownInterceptor", ISNetworkModule.class, getClass().getClassLoader());
      demoModeInterceptor = (Binding<ISDemoModeInterceptor>) linker.requestBinding("com.instacart.instashopper.v2.network.ISDemoModeInterceptor", ISNetworkModule.class, getClass().getClassLoader());
      // The same singleton decorator that the four server adapters request, so the client's
      // interceptor chain and the server configurations share one ILGlobalRequestHeaderDecorator.
      decorator = (Binding<ILGlobalRequestHeaderDecorator>) linker.requestBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", ISNetworkModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISNetworkModule.class, getClass().getClassLoader());
      dnsResolver = (Binding<ISDns>) linker.requestBinding("com.instacart.instashopper.v2.network.ISDns", ISNetworkModule.class, getClass().getClassLoader());
      cache = (Binding<Cache>) linker.requestBinding("okhttp3.Cache", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All seven handles are reported, so the graph validates the whole client chain, including
      // cache and DNS, before the client is first built.
      getBindings.add(loggingInterceptor);
      getBindings.add(serverDownInterceptor);
      getBindings.add(demoModeInterceptor);
      getBindings.add(decorator);
      getBindings.add(configuration);
      getBindings.add(dnsResolver);
      getBindings.add(cache);
    }

    /**
     * On the first call, resolving the handles creates the interceptors, decorator, DNS resolver
     * and cache if nothing else has yet. The client is then cached as a singleton and reused by
     * both Retrofit endpoint adapters.
     */
    @Override
    public OkHttpClient get() {
      // ISNetworkModule.provideOkHttpClient(loggingInterceptor, serverDownInterceptor, demoModeInterceptor, decorator, configuration, dnsResolver, cache)

      return module.provideOkHttpClient(loggingInterceptor.get(), serverDownInterceptor.get(), demoModeInterceptor.get(), decorator.get(), configuration.get(), dnsResolver.get(), cache.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideServerDispatcher(com.instacart.instashopper.v2.network.ISInstacartServer,com.instacart.instashopper.v2.network.ISInstacartServer,com.instacart.instashopper.v2.network.ISInstacartServer,com.instacart.instashopper.v2.network.ISInstacartServer)
   */
  public static final class ProvideServerDispatcherProvidesAdapter extends ProvidesBinding<ISServerDispatcher> implements Provider<ISServerDispatcher> {
    private final ISNetworkModule module;
    /**
     * One handle for each qualified server. All four share the ISInstacartServer type and are told
     * apart only by the key each one was requested with.
     */
    private Binding<ISInstacartServer> shopperWebServer;
    private Binding<ISInstacartServer> shopperApiServer;
    private Binding<ISInstacartServer> shopperWebV3Server;
    private Binding<ISInstacartServer> catalogApiServer;

    public ProvideServerDispatcherProvidesAdapter(ISNetworkModule module) {
      // Singleton, so there is one dispatcher per graph, and it holds the four singleton servers.
      super("com.instacart.instashopper.v2.network.ISServerDispatcher", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideServerDispatcher");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each string must match the qualified key registered in getBindings character for
      // character, including the empty parentheses. A mismatch resolves to no binding instead of
      // the intended server.
      shopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISNetworkModule.class, getClass().getClassLoader());
      shopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISNetworkModule.class, getClass().getClassLoader());
      shopperWebV3Server = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", ISNetworkModule.class, getClass().getClassLoader());
      catalogApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerCatalogApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four servers are declared as dependencies, so a broken server binding is caught when
      // the dispatcher is linked, not when it is first used.
      getBindings.add(shopperWebServer);
      getBindings.add(shopperApiServer);
      getBindings.add(shopperWebV3Server);
      getBindings.add(catalogApiServer);
    }

    /**
     * Passes the servers in the order web, api, web v3, catalog, which is the order in which the
     * module registers them with the dispatcher.
     */
    @Override
    public ISServerDispatcher get() {
      // ISNetworkModule.provideServerDispatcher(shopperWebServer, shopperApiServer, shopperWebV3Server, catalogApiServer)

      return module.provideServerDispatcher(shopperWebServer.get(), shopperApiServer.get(), shopperWebV3Server.get(), catalogApiServer.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideShopperWebServer(com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory,com.instacart.instashopper.v2.ISConfiguration,com.instacart.library.network.ILGlobalRequestHeaderDecorator)
   */
  public static final class ProvideShopperWebServerProvidesAdapter extends ProvidesBinding<ISInstacartServer> implements Provider<ISInstacartServer> {
    private final ISNetworkModule module;
    /**
     * Same three parameters as the other three server adapters; only the qualifier key and the
     * module method differ.
     */
    private Binding<ISInstacartServer.ConfigurationFactory> configurationFactory;
    private Binding<ISConfiguration> configuration;
    private Binding<ILGlobalRequestHeaderDecorator> decorator;

    public ProvideShopperWebServerProvidesAdapter(ISNetworkModule module) {
      // Singleton flag true, matching @Singleton on provideShopperWebServer, so get runs at most
      // once per graph.
      super("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideShopperWebServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The factory binding is not a singleton, so this call returns a new ConfigurationFactory to
      // this server, separate from the ones the other three servers get.
      configurationFactory = (Binding<ISInstacartServer.ConfigurationFactory>) linker.requestBinding("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", ISNetworkModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISNetworkModule.class, getClass().getClassLoader());
      decorator = (Binding<ILGlobalRequestHeaderDecorator>) linker.requestBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports factory, configuration and decorator so the graph links all three before the
      // server is built.
      getBindings.add(configurationFactory);
      getBindings.add(configuration);
      getBindings.add(decorator);
    }

    /**
     * The server built here uses the shopper web URI and has its common Accept header removed.
     */
    @Override
    public ISInstacartServer get() {
      // ISNetworkModule.provideShopperWebServer(configurationFactory, configuration, decorator)

      return module.provideShopperWebServer(configurationFactory.get(), configuration.get(), decorator.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideShopperApiServer(com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory,com.instacart.instashopper.v2.ISConfiguration,com.instacart.library.network.ILGlobalRequestHeaderDecorator)
   */
  public static final class ProvideShopperApiServerProvidesAdapter extends ProvidesBinding<ISInstacartServer> implements Provider<ISInstacartServer> {
    private final ISNetworkModule module;
    private Binding<ISInstacartServer.ConfigurationFactory> configurationFactory;
    private Binding<ISConfiguration> configuration;
    private Binding<ILGlobalRequestHeaderDecorator> decorator;

    public ProvideShopperApiServerProvidesAdapter(ISNetworkModule module) {
      // Keyed with the ServerShopperApi qualifier; the module builds this server from the shopper
      // API URI with a versioned Accept header.
      super("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideShopperApiServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the same three keys as the web server adapter, so this server shares the
      // decorator and configuration singletons but gets a separate factory instance.
      configurationFactory = (Binding<ISInstacartServer.ConfigurationFactory>) linker.requestBinding("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", ISNetworkModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISNetworkModule.class, getClass().getClassLoader());
      decorator = (Binding<ILGlobalRequestHeaderDecorator>) linker.requestBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(configurationFactory);
      getBindings.add(configuration);
      getBindings.add(decorator);
    }

    /**
     * Called at most once because the binding is a singleton; the result is the second server
     * registered with the dispatcher.
     */
    @Override
    public ISInstacartServer get() {
      // ISNetworkModule.provideShopperApiServer(configurationFactory, configuration, decorator)

      return module.provideShopperApiServer(configurationFactory.get(), configuration.get(), decorator.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideShopperWebV3Server(com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory,com.instacart.instashopper.v2.ISConfiguration,com.instacart.library.network.ILGlobalRequestHeaderDecorator)
   */
  public static final class ProvideShopperWebV3ServerProvidesAdapter extends ProvidesBinding<ISInstacartServer> implements Provider<ISInstacartServer> {
    private final ISNetworkModule module;
    private Binding<ISInstacartServer.ConfigurationFactory> configurationFactory;
    private Binding<ISConfiguration> configuration;
    private Binding<ILGlobalRequestHeaderDecorator> decorator;

    public ProvideShopperWebV3ServerProvidesAdapter(ISNetworkModule module) {
      // The module builds this server from the same shopper web URI as the ServerShopperWeb
      // binding but sets a versioned Accept header where that one removes it. The distinct
      // qualifier key is the only thing keeping the two apart.
      super("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideShopperWebV3Server");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same three dependencies as the other server adapters, resolved against this module's
      // singletons.
      configurationFactory = (Binding<ISInstacartServer.ConfigurationFactory>) linker.requestBinding("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", ISNetworkModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISNetworkModule.class, getClass().getClassLoader());
      decorator = (Binding<ILGlobalRequestHeaderDecorator>) linker.requestBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(configurationFactory);
      getBindings.add(configuration);
      getBindings.add(decorator);
    }

    /**
     * Third server registered with the dispatcher.
     */
    @Override
    public ISInstacartServer get() {
      // ISNetworkModule.provideShopperWebV3Server(configurationFactory, configuration, decorator)

      return module.provideShopperWebV3Server(configurationFactory.get(), configuration.get(), decorator.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideCatalogApiServer(com.instacart.instashopper.v2.network.ISInstacartServer.ConfigurationFactory,com.instacart.instashopper.v2.ISConfiguration,com.instacart.library.network.ILGlobalRequestHeaderDecorator)
   */
  public static final class ProvideCatalogApiServerProvidesAdapter extends ProvidesBinding<ISInstacartServer> implements Provider<ISInstacartServer> {
    private final ISNetworkModule module;
    private Binding<ISInstacartServer.ConfigurationFactory> configurationFactory;
    private Binding<ISConfiguration> configuration;
    private Binding<ILGlobalRequestHeaderDecorator> decorator;

    public ProvideCatalogApiServerProvidesAdapter(ISNetworkModule module) {
      // Keyed with ServerCatalogApi; the module builds this server from the catalog URI.
      super("@com.instacart.instashopper.v2.network.ServerCatalogApi()/com.instacart.instashopper.v2.network.ISInstacartServer", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideCatalogApiServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same three dependencies as the other server adapters.
      configurationFactory = (Binding<ISInstacartServer.ConfigurationFactory>) linker.requestBinding("com.instacart.instashopper.v2.network.ISInstacartServer$ConfigurationFactory", ISNetworkModule.class, getClass().getClassLoader());
      configuration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISNetworkModule.class, getClass().getClassLoader());
      decorator = (Binding<ILGlobalRequestHeaderDecorator>) linker.requestBinding("com.instacart.library.network.ILGlobalRequestHeaderDecorator", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(configurationFactory);
      getBindings.add(configuration);
      getBindings.add(decorator);
    }

    /**
     * The module always returns a server here, so the dispatcher receives a non-null catalogApi
     * from this binding.
     */
    @Override
    public ISInstacartServer get() {
      // ISNetworkModule.provideCatalogApiServer(configurationFactory, configuration, decorator)

      return module.provideCatalogApiServer(configurationFactory.get(), configuration.get(), decorator.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideGlobalRequestHeaderDecorator()
   */
  public static final class ProvideGlobalRequestHeaderDecoratorProvidesAdapter extends ProvidesBinding<ILGlobalRequestHeaderDecorator> implements Provider<ILGlobalRequestHeaderDecorator> {
    private final ISNetworkModule module;

    public ProvideGlobalRequestHeaderDecoratorProvidesAdapter(ISNetworkModule module) {
      // Singleton, so the four servers and the OkHttpClient all share one decorator instance.
      super("com.instacart.library.network.ILGlobalRequestHeaderDecorator", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideGlobalRequestHeaderDecorator");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The module builds the decorator with its no-argument constructor.
     */
    @Override
    public ILGlobalRequestHeaderDecorator get() {
      // ISNetworkModule.provideGlobalRequestHeaderDecorator()

      return module.provideGlobalRequestHeaderDecorator();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideApiRequestFactory()
   */
  public static final class ProvideApiRequestFactoryProvidesAdapter extends ProvidesBinding<ISServerRequestApi> implements Provider<ISServerRequestApi> {
    private final ISNetworkModule module;

    public ProvideApiRequestFactoryProvidesAdapter(ISNetworkModule module) {
      // Registered under the ISServerRequestApi key even though the module method is named
      // provideApiRequestFactory. Dependents look it up by key, never by method name.
      super("com.instacart.instashopper.v2.network.ISServerRequestApi", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideApiRequestFactory");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The module returns a new ISServerRequestApi; the graph keeps the first one because the
     * binding is a singleton.
     */
    @Override
    public ISServerRequestApi get() {
      // ISNetworkModule.provideApiRequestFactory()

      return module.provideApiRequestFactory();
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideAsanaServer(com.instacart.instashopper.v2.ISApplication,java.lang.String,com.fasterxml.jackson.databind.ObjectMapper,okhttp3.OkHttpClient,java.util.concurrent.ExecutorService)
   */
  public static final class ProvideAsanaServerProvidesAdapter extends ProvidesBinding<ISAsanaServerEndpoint> implements Provider<ISAsanaServerEndpoint> {
    private final ISNetworkModule module;
    private Binding<ISApplication> application;
    /**
     * Filled from the ISAsanaEndpointUrl-qualified String, not a plain String, so it receives the
     * value from provideAsanaEndpointUrl.
     */
    private Binding<String> endpoint;
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ExecutorService> executor;

    public ProvideAsanaServerProvidesAdapter(ISNetworkModule module) {
      // Singleton, so one Retrofit instance and one endpoint proxy are built per graph.
      super("com.instacart.instashopper.v2.network.ISAsanaServerEndpoint", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideAsanaServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISNetworkModule.class, getClass().getClassLoader());
      // Qualified key; it must match the key registered for
      // ProvideAsanaEndpointUrlProvidesAdapter.
      endpoint = (Binding<String>) linker.requestBinding("@com.instacart.instashopper.v2.network.ISAsanaEndpointUrl()/java.lang.String", ISNetworkModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISNetworkModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ISNetworkModule.class, getClass().getClassLoader());
      // ExecutorService is not provided by this module. A graph without it cannot link this
      // binding, because every requested key is declared in getDependencies.
      executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All five handles are declared, including the application and the executor, so the graph
      // must be able to supply all of them.
      getBindings.add(application);
      getBindings.add(endpoint);
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
      getBindings.add(executor);
    }

    /**
     * Resolving okHttpClient builds the shared client if nothing has yet, so calls made through
     * this endpoint use the same interceptors, cache, DNS resolver and timeouts as the servers.
     */
    @Override
    public ISAsanaServerEndpoint get() {
      // ISNetworkModule.provideAsanaServer(application, endpoint, objectMapper, okHttpClient, executor)

      return module.provideAsanaServer(application.get(), endpoint.get(), objectMapper.get(), okHttpClient.get(), executor.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideStatusPageEndpoint(com.instacart.instashopper.v2.ISApplication,java.lang.String,com.fasterxml.jackson.databind.ObjectMapper,okhttp3.OkHttpClient,java.util.concurrent.ExecutorService)
   */
  public static final class ProvideStatusPageEndpointProvidesAdapter extends ProvidesBinding<ISHealthDashboardEndpoint> implements Provider<ISHealthDashboardEndpoint> {
    private final ISNetworkModule module;
    private Binding<ISApplication> application;
    /**
     * Filled from the ISHealthDashboardUrl-qualified String supplied by
     * ProvideStatusPageUrlProvidesAdapter.
     */
    private Binding<String> endpoint;
    private Binding<ObjectMapper> objectMapper;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ExecutorService> executor;

    public ProvideStatusPageEndpointProvidesAdapter(ISNetworkModule module) {
      // Registered under ISHealthDashboardEndpoint even though the module method is named
      // provideStatusPageEndpoint.
      super("com.instacart.instashopper.v2.health.ISHealthDashboardEndpoint", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideStatusPageEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISNetworkModule.class, getClass().getClassLoader());
      // Requesting the ISAsanaEndpointUrl key here by mistake would point this endpoint at the
      // other base URL.
      endpoint = (Binding<String>) linker.requestBinding("@com.instacart.instashopper.v2.health.ISHealthDashboardUrl()/java.lang.String", ISNetworkModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISNetworkModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ISNetworkModule.class, getClass().getClassLoader());
      executor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Same five dependencies as the other endpoint adapter, differing only in the qualified URL
      // key.
      getBindings.add(application);
      getBindings.add(endpoint);
      getBindings.add(objectMapper);
      getBindings.add(okHttpClient);
      getBindings.add(executor);
    }

    /**
     * Built on the same shared OkHttpClient as the other endpoint, so both go through one
     * interceptor chain and one cache.
     */
    @Override
    public ISHealthDashboardEndpoint get() {
      // ISNetworkModule.provideStatusPageEndpoint(application, endpoint, objectMapper, okHttpClient, executor)

      return module.provideStatusPageEndpoint(application.get(), endpoint.get(), objectMapper.get(), okHttpClient.get(), executor.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideAsanaEndpointUrl(com.instacart.instashopper.v2.ISApplication)
   */
  public static final class ProvideAsanaEndpointUrlProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ISNetworkModule module;
    /**
     * Handle for the application whose string resource supplies the default URL.
     */
    private Binding<ISApplication> app;

    public ProvideAsanaEndpointUrlProvidesAdapter(ISNetworkModule module) {
      // Singleton, so the URL is computed once per graph.
      super("@com.instacart.instashopper.v2.network.ISAsanaEndpointUrl()/java.lang.String", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideAsanaEndpointUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // ISApplication comes from another module, as it does for the cache adapter.
      app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISNetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    /**
     * Because the binding is a singleton, the asana.url system property is read only once. Setting
     * it after the first resolution has no effect on this graph.
     */
    @Override
    public String get() {
      // ISNetworkModule.provideAsanaEndpointUrl(app)

      return module.provideAsanaEndpointUrl(app.get());
    }

  }
  /**
   * A {@code @Provides} method's link to the graph that supports resolving its injectable
   * parameters and members.
   *
   * @see ISNetworkModule#provideStatusPageUrl()
   */
  public static final class ProvideStatusPageUrlProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ISNetworkModule module;

    public ProvideStatusPageUrlProvidesAdapter(ISNetworkModule module) {
      // Singleton with no parameters; the module reads the statuspage.url property once.
      super("@com.instacart.instashopper.v2.health.ISHealthDashboardUrl()/java.lang.String", true, "com.instacart.instashopper.v2.network.ISNetworkModule", "provideStatusPageUrl");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Later changes to the statuspage.url property are not seen, since the graph keeps the first
     * value returned here.
     */
    @Override
    public String get() {
      // ISNetworkModule.provideStatusPageUrl()

      return module.provideStatusPageUrl();
    }

  }
}
