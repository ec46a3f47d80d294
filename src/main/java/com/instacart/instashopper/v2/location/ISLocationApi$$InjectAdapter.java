/*
 * Wires the nine injected fields of ISLocationApi through Dagger's linker. attach resolves one
 * binding per dependency key, and getDependencies reports those bindings so the object graph can
 * validate and link them. get builds a new ISLocationApi with its no-argument constructor and then
 * copies each resolved value into the matching field in injectMembers. attach must run before get
 * or injectMembers, because the binding fields stay null until it does.
 */
package com.instacart.instashopper.v2.location;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.location.data.ISLocation2Dao;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISLocationApi$$InjectAdapter extends Binding<ISLocationApi> implements MembersInjector<ISLocationApi>, Provider<ISLocationApi> {
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISApplication> mApp;
  private Binding<ISDbApi> mDbApi;
  private Binding<ILEventBus> mEventBus;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISInstacartServer> mApiServer;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISLocation2Dao> locationDao;

  public ISLocationApi$$InjectAdapter() {
    // The first key is used when ISLocationApi is requested as a dependency, and the "members/"
    // key is used when only its fields are injected; NOT_SINGLETON makes every get() return a new
    // instance.
    super("com.instacart.instashopper.v2.location.ISLocationApi", "members/com.instacart.instashopper.v2.location.ISLocationApi", NOT_SINGLETON, ISLocationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISLocationApi.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISLocationApi.class, getClass().getClassLoader());
    mApp = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISLocationApi.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISLocationApi.class, getClass().getClassLoader());
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISLocationApi.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISLocationApi.class, getClass().getClassLoader());
    // This key carries the ServerShopperApi qualifier, so only the ISInstacartServer bound under
    // that annotation is supplied here, not an unqualified one.
    mApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISLocationApi.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISLocationApi.class, getClass().getClassLoader());
    locationDao = (Binding<ISLocation2Dao>) linker.requestBinding("com.instacart.instashopper.v2.location.data.ISLocation2Dao", ISLocationApi.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into injectMembersBindings and none into getBindings, because the
    // constructor takes no arguments and every dependency arrives through a field.
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(mApp);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mApiServer);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(locationDao);
  }

  @Override
  public ISLocationApi get() {
    // get itself does no wiring: it constructs the object and delegates to injectMembers.
    ISLocationApi result = new ISLocationApi();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISLocationApi object) {
    // Each binding's get() is read here, so calling this before attach throws NullPointerException
    // on the first null binding field.
    object.mDemoModeApi = mDemoModeApi.get();
    object.mTrueTime = mTrueTime.get();
    object.mApp = mApp.get();
    object.mDbApi = mDbApi.get();
    object.mEventBus = mEventBus.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mApiServer = mApiServer.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.locationDao = locationDao.get();
  }
}
