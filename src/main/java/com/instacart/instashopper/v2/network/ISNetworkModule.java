/*
 * Describes how the graph builds its network stack. There is one OkHttpClient with a disk cache,
 * four interceptors, a custom DNS resolver and 60-second timeouts. There are four
 * ISInstacartServer instances, each configured from a base URI and the shared header decorator and
 * registered with one ISServerDispatcher. Two Retrofit endpoints are built over the same client.
 * Every provider except the configuration factory is a singleton, so each object is created once
 * per graph and shared by its dependents. ISConfiguration, ISApplication, ObjectMapper,
 * ISDemoModeApi and ExecutorService come from other modules, which is why complete is false.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.health.ISHealthDashboardEndpoint;
import com.instacart.instashopper.v2.health.ISHealthDashboardUrl;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsModule;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.network.ILGlobalRequestHeaderDecorator;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Network module for dependency injection
 */

@dagger.Module(library = true,
        complete = false,
        injects = {
                ISDns.class,
                ISServerRequestApi.class,
                ISInstacartServer.ConfigurationFactory.class,
                ISInstacartServer.class,
                ISErrorController.class
        },
        includes = ISAnalyticsModule.class)
public class ISNetworkModule {

    // Not a singleton, so each server provider that asks for a factory gets a new one.
    // ISDaggerUtil.inject runs on the factory before it is returned, so anything it sets is in
    // place before a server provider calls getConfiguration.
    @Provides
    public ISInstacartServer.ConfigurationFactory providesServerConfigurationFactory() {
        ISInstacartServer.ConfigurationFactory factory = new ISInstacartServer.ConfigurationFactory();
        ISDaggerUtil.inject(factory);
        return factory;
    }

    @Provides @Singleton
    ISCustomLoggerInterceptor provideOkHttpLoggingInterceptor() {
        ISCustomLoggerInterceptor interceptor = new ISCustomLoggerInterceptor();
        interceptor.setLevel(ISCustomLoggerInterceptor.Level.BODY_ONLY);
        return interceptor;
    }

    @Provides @Singleton
    ISDemoModeInterceptor provideDemoModeInterceptor(ISDemoModeApi demoModeApi, ObjectMapper mapper) {
        return new ISDemoModeInterceptor(demoModeApi, mapper);
    }

    @Provides @Singleton
    ISServerDownInterceptor provideServerDownInterceptor() {
        return new ISServerDownInterceptor();
    }

    @Provides @Singleton
    ISDns provideDnsResolver() {
        return new ISDns();
    }

    @Provides @Singleton
    Cache provideCache(ISApplication application) {
        // The folder sits under the application's cache directory, which the platform may clear
        // when storage is low.
        File cacheDir = new File(application.getCacheDir(), "http_cache");
        // 50 * 1024 * 1024 = 52,428,800 bytes; OkHttp evicts the least recently used entries once
        // the stored responses exceed this size.
        return new Cache(cacheDir, 50 * 1024 * 1024 /* 50MB */);
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient(ISCustomLoggerInterceptor loggingInterceptor,
                                     ISServerDownInterceptor serverDownInterceptor,
                                     ISDemoModeInterceptor demoModeInterceptor,
                                     ILGlobalRequestHeaderDecorator decorator,
                                     ISConfiguration configuration,
                                     ISDns dnsResolver,
                                     Cache cache) {
        // Application interceptors run in the order they are added. Logging is outermost, so it
        // receives each request before demo mode, server down and the decorator, and each response
        // after them. An interceptor that answers without calling proceed keeps the later ones
        // from running.
        OkHttpClient result = new OkHttpClient.Builder()
                                    .cache(cache)
                                    .connectTimeout(60, TimeUnit.SECONDS)
                                    .writeTimeout(60, TimeUnit.SECONDS)
                                    .readTimeout(60, TimeUnit.SECONDS)
                                    .addInterceptor(loggingInterceptor)
                                    .addInterceptor(demoModeInterceptor)
                                    .addInterceptor(serverDownInterceptor)
                                    .addInterceptor(decorator)
                                    .dns(dnsResolver)
                                    .build();
        return result;
    }

    @Provides @Singleton
    ISServerDispatcher provideServerDispatcher(@ServerShopperWeb ISInstacartServer shopperWeb,
                                               @ServerShopperApi ISInstacartServer shopperApi,
                                               @ServerShopperWebV3 ISInstacartServer shopperWebV3,
                                               @ServerCatalogApi ISInstacartServer catalogApi) {
        // Registration order is web, api, web v3, then catalog. catalogApi is registered only when
        // it is non-null, while the other three are always registered.
        ISServerDispatcher dispatcher = new ISServerDispatcher();
        dispatcher.registerServer(shopperWeb);
        dispatcher.registerServer(shopperApi);
        dispatcher.registerServer(shopperWebV3);
        if(null != catalogApi) {
            dispatcher.registerServer(catalogApi);
        }
        return dispatcher;
    }

    @ServerShopperWeb
    @Provides @Singleton
    ISInstacartServer provideShopperWebServer(ISInstacartServer.ConfigurationFactory factory,
                                              ISConfiguration configuration,
                                              ILGlobalRequestHeaderDecorator decorator) {
        // The web and web v3 servers both use getShopperWebUri. They differ only in the Accept
        // header: this one removes the common header, and the v3 one sets a versioned value.
        String url = configuration.getShopperWebUri().toString();
        ISInstacartServer.Configuration config = factory.getConfiguration(url);

        // The decorator set on the configuration is the same singleton that the OkHttpClient also
        // runs as an interceptor.
        config.setRequestDecorator(decorator);
        ISInstacartServer server = new ISInstacartServer(config);
        server.removeCommonHeader("Accept");
        return server;
    }

    @ServerShopperApi
    @Provides @Singleton
    ISInstacartServer provideShopperApiServer(ISInstacartServer.ConfigurationFactory factory,
                                              ISConfiguration configuration,
                                              ILGlobalRequestHeaderDecorator decorator) {
        String url = configuration.getShopperApiUri().toString();
        ISInstacartServer.Configuration config = factory.getConfiguration(url);

        config.setRequestDecorator(decorator);
        ISInstacartServer server = new ISInstacartServer(config);
        // Every request through this server carries the common header Accept:
        // application/json;version=3.
        server.putCommonHeader("Accept", "application/json;version=3");
        return server;
    }

    @ServerShopperWebV3
    @Provides @Singleton
    ISInstacartServer provideShopperWebV3Server(ISInstacartServer.ConfigurationFactory factory,
                                              ISConfiguration configuration,
                                              ILGlobalRequestHeaderDecorator decorator) {
        String url = configuration.getShopperWebUri().toString();
        ISInstacartServer.Configuration config = factory.getConfiguration(url);

        config.setRequestDecorator(decorator);
        ISInstacartServer server = new ISInstacartServer(config);
        server.putCommonHeader("Accept", "application/json;version=3");
        return server;
    }

    @ServerCatalogApi
    @Provides @Singleton
    ISInstacartServer provideCatalogApiServer(ISInstacartServer.ConfigurationFactory factory,
                                              ISConfiguration configuration,
                                              ILGlobalRequestHeaderDecorator decorator) {
        // Same pattern as the other versioned servers, but built from the catalog URI.
        String url = configuration.getCatalogApiUri().toString();
        ISInstacartServer.Configuration config = factory.getConfiguration(url);

        config.setRequestDecorator(decorator);
        ISInstacartServer server = new ISInstacartServer(config);
        server.putCommonHeader("Accept", "application/json;version=3");
        return server;
    }

    @Provides @Singleton
    ILGlobalRequestHeaderDecorator provideGlobalRequestHeaderDecorator() {
        return new ILGlobalRequestHeaderDecorator();
    }

    @Provides @Singleton
    ISServerRequestApi provideApiRequestFactory() {
        return new ISServerRequestApi();
    }

    @Provides
    @Singleton
    ISAsanaServerEndpoint provideAsanaServer(ISApplication application,
                                             @ISAsanaEndpointUrl String endpoint,
                                             ObjectMapper objectMapper,
                                             OkHttpClient client,
                                             ExecutorService executor) {

        // Retrofit throws IllegalArgumentException at build time if the base URL is malformed or
        // its path does not end with '/'. Responses are parsed with the injected ObjectMapper, and
        // RxJava2CallAdapterFactory.create() yields calls that run on the subscribing thread
        // unless a scheduler is applied.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ISAsanaServerEndpoint.class);
    }

    @Provides
    @Singleton
    ISHealthDashboardEndpoint provideStatusPageEndpoint(ISApplication application,
                                                        @ISHealthDashboardUrl String endpoint,
                                                        ObjectMapper objectMapper,
                                                        OkHttpClient client,
                                                        ExecutorService executor) {
        // Same construction as the other endpoint. The converter and call adapter factories are
        // added in a different order, which has no effect because only one of each is registered.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();

        return retrofit.create(ISHealthDashboardEndpoint.class);
    }

    @Provides
    @Singleton
    @ISAsanaEndpointUrl
    String provideAsanaEndpointUrl(ISApplication app) {
        // Uses the asana.url system property when it is set and otherwise the asana_api_url string
        // resource, so the base URL can be changed without touching resources.
        return System.getProperty("asana.url", app.getString(R.string.asana_api_url));
    }

    @Provides
    @Singleton
    @ISHealthDashboardUrl
    String provideStatusPageUrl() {
        // Falls back to a fixed host-only URL when statuspage.url is unset. A host-only URL has an
        // empty last path segment, so it passes Retrofit's trailing-slash check.
        return System.getProperty("statuspage.url", "https://api.statuspage.io");
    }
}
