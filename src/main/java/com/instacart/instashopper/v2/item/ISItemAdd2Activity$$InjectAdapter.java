/*
 * Dagger 1 binding that builds ISItemAdd2Activity and fills its injected fields. attach must run
 * first: it asks the Linker for one binding per injected field plus the members binding of
 * ISBaseActivity, and every binding field here stays null until then. getDependencies reports
 * those bindings so the graph can check them, and get and injectMembers then use them.
 * injectMembers copies one value onto each activity field and then lets the superclass binding
 * fill the inherited fields, so both levels are set in one call.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} that injects the fields of {@link ISItemAdd2Activity}.
 */
public final class ISItemAdd2Activity$$InjectAdapter extends Binding<ISItemAdd2Activity>
    implements MembersInjector<ISItemAdd2Activity>, Provider<ISItemAdd2Activity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISDbApi> mDbapi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISOfflineModeApi> mOfflineModeApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISBaseActivity> supertype;

  public ISItemAdd2Activity$$InjectAdapter() {
    // The first key serves get and the "members/" key serves injectMembers; false marks the
    // binding as not a singleton, so each get builds a new activity.
    super("com.instacart.instashopper.v2.item.ISItemAdd2Activity", "members/com.instacart.instashopper.v2.item.ISItemAdd2Activity", false, ISItemAdd2Activity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name; ISItemAdd2Activity is given as the requester and
    // this class's loader resolves the key.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemAdd2Activity.class, getClass().getClassLoader());
    mDbapi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISItemAdd2Activity.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISItemAdd2Activity.class, getClass().getClassLoader());
    mOfflineModeApi = (Binding<ISOfflineModeApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISOfflineModeApi", ISItemAdd2Activity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemAdd2Activity.class, getClass().getClassLoader());
    // The key wraps the type in dagger.Lazy, so the activity field receives a Lazy and the cache
    // itself is only obtained when its get is called.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISItemAdd2Activity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISItemAdd2Activity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISItemAdd2Activity.class, getClass().getClassLoader());
    // A members-only key for the superclass: it fills ISBaseActivity's injected fields on an
    // existing object instead of creating one.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISItemAdd2Activity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into injectMembersBindings and none into getBindings, because get uses
    // a no-argument constructor and needs them only for field injection.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mDbapi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mOfflineModeApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISItemAdd2Activity get() {
    ISItemAdd2Activity result = new ISItemAdd2Activity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISItemAdd2Activity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mDbapi = mDbapi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.mOfflineModeApi = mOfflineModeApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mJobQueue = mJobQueue.get();
    // The superclass fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
