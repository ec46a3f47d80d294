/*
 * Dagger binding that creates ISServerRequestApi with its no-argument constructor and then fills
 * its twenty-two dependency fields by field injection. The linker first calls attach, which looks
 * up one binding per field by its key. getDependencies then reports those bindings so the graph
 * can be linked and checked. Finally get or injectMembers reads each binding and assigns the
 * result to the matching field. attach must run before get or injectMembers: until then every
 * Binding field is null, and the first .get() call would throw NullPointerException.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISCleanupApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a Provider, where get builds a new instance, and as a MembersInjector, where
 * injectMembers fills an existing one; both read the same Binding fields that attach sets.
 */
public final class ISServerRequestApi$$InjectAdapter extends Binding<ISServerRequestApi> implements Provider<ISServerRequestApi>, MembersInjector<ISServerRequestApi> {
  /**
   * Four bindings share the ISInstacartServer type and differ only by the qualifier prefix in the
   * key each one requests in attach, so swapping two keys would wire the wrong server into a field
   * without any error.
   */
  private Binding<ISInstacartServer> mCatalogApiServer;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISInstacartServer> mShopperWebServer;
  private Binding<ISInstacartServer> mShopperWebV3Server;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISApplication> mApplication;
  private Binding<ISAsanaServerEndpoint> mAsanaEndpoint;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISCleanupApi> mCleanupApi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISNotificationFactoryPresenter> mNotificationApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISServerDownInterceptor> mServerDownInterceptor;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISTrueTime> mTrueTimeRx;
  private Binding<ObjectMapper> mObjectMapper;
  private Binding<ISLocationApi> mLocationApi;
  private Binding<ILEventBus> mEventBus;

  public ISServerRequestApi$$InjectAdapter() {
    // Passes the provide key, the members-injection key prefixed with members/, false for the
    // singleton flag so each get call builds a fresh ISServerRequestApi, and the class as the
    // object that requires these bindings.
    super("com.instacart.instashopper.v2.network.ISServerRequestApi", "members/com.instacart.instashopper.v2.network.ISServerRequestApi", false, ISServerRequestApi.class);
  }

  @Override
  public void attach(Linker linker) {
    // A qualified key has the form @Qualifier()/Type, so this field gets whatever is bound under
    // the ServerCatalogApi qualifier rather than a plain ISInstacartServer binding.
    mCatalogApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerCatalogApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISServerRequestApi.class, getClass().getClassLoader());
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISServerRequestApi.class, getClass().getClassLoader());
    mShopperWebServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWeb()/com.instacart.instashopper.v2.network.ISInstacartServer", ISServerRequestApi.class, getClass().getClassLoader());
    mShopperWebV3Server = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", ISServerRequestApi.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISServerRequestApi.class, getClass().getClassLoader());
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISServerRequestApi.class, getClass().getClassLoader());
    mAsanaEndpoint = (Binding<ISAsanaServerEndpoint>) linker.requestBinding("com.instacart.instashopper.v2.network.ISAsanaServerEndpoint", ISServerRequestApi.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISServerRequestApi.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISServerRequestApi.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISServerRequestApi.class, getClass().getClassLoader());
    mCleanupApi = (Binding<ISCleanupApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISCleanupApi", ISServerRequestApi.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISServerRequestApi.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISServerRequestApi.class, getClass().getClassLoader());
    mNotificationApi = (Binding<ISNotificationFactoryPresenter>) linker.requestBinding("com.instacart.instashopper.v2.push.ISNotificationFactoryPresenter", ISServerRequestApi.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISServerRequestApi.class, getClass().getClassLoader());
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISServerRequestApi.class, getClass().getClassLoader());
    mServerDownInterceptor = (Binding<ISServerDownInterceptor>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDownInterceptor", ISServerRequestApi.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISServerRequestApi.class, getClass().getClassLoader());
    mTrueTimeRx = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISServerRequestApi.class, getClass().getClassLoader());
    mObjectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ISServerRequestApi.class, getClass().getClassLoader());
    mLocationApi = (Binding<ISLocationApi>) linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISServerRequestApi.class, getClass().getClassLoader());
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISServerRequestApi.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCatalogApiServer);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mShopperWebServer);
    injectMembersBindings.add(mShopperWebV3Server);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mAsanaEndpoint);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mCleanupApi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mNotificationApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mServerDownInterceptor);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mTrueTimeRx);
    injectMembersBindings.add(mObjectMapper);
    injectMembersBindings.add(mLocationApi);
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public ISServerRequestApi get() {
    ISServerRequestApi result = new ISServerRequestApi();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISServerRequestApi object) {
    object.mCatalogApiServer = mCatalogApiServer.get();
    object.mShopperApiServer = mShopperApiServer.get();
    object.mShopperWebServer = mShopperWebServer.get();
    object.mShopperWebV3Server = mShopperWebV3Server.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mApplication = mApplication.get();
    object.mAsanaEndpoint = mAsanaEndpoint.get();
    object.mConfiguration = mConfiguration.get();
    object.mDateUtil = mDateUtil.get();
    object.mDbApi = mDbApi.get();
    object.mCleanupApi = mCleanupApi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mNotificationApi = mNotificationApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mServerDispatcher = mServerDispatcher.get();
    object.mServerDownInterceptor = mServerDownInterceptor.get();
    object.mJobQueue = mJobQueue.get();
    object.mTrueTimeRx = mTrueTimeRx.get();
    object.mObjectMapper = mObjectMapper.get();
    object.mLocationApi = mLocationApi.get();
    object.mEventBus = mEventBus.get();
  }
}
