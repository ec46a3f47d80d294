/*
 * Dagger wiring for the CBT staging activity: attach looks up one binding per injected field plus
 * a members-only binding for the base activity. getDependencies reports all of them as
 * members-injection dependencies, so the graph can validate them. injectMembers then copies each
 * binding's current value into the activity's package-visible fields. get builds an activity with
 * the no-argument constructor and runs the same injection, so attach must have run before either
 * call.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as the binding, the members injector and the provider for the activity at once, so one
 * object serves both field injection and get.
 */
public final class ISPSStagingForCbtActivity$$InjectAdapter extends Binding<ISPSStagingForCbtActivity> implements MembersInjector<ISPSStagingForCbtActivity>, Provider<ISPSStagingForCbtActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;

  private Binding<ISFeatureApi> mFeatureApi;

  private Binding<ISOrderApi> mOrderApi;

  private Binding<ISTapeJobQueue> mJobQueue;

  private Binding<ISToolbarEnvController> mToolbarEnvController;

  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;

  /**
   * The binding yields a Lazy wrapper, so the color filter cache is only created when the activity
   * first calls get on it.
   */
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;

  /**
   * Covers the fields declared on ISBaseHelperActivity; without it those fields would stay unset.
   */
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSStagingForCbtActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false means instances are
    // not cached as singletons.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSStagingForCbtActivity", false, ISPSStagingForCbtActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    // The key string names the Lazy type itself, so the graph hands back a deferred handle rather
    // than the cache instance.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSStagingForCbtActivity.class, getClass().getClassLoader());
    // Requested by the members key, so only field injection of the base class is linked; the extra
    // flags relax the check that the type must have injectable members.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSStagingForCbtActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSStagingForCbtActivity get() {
    ISPSStagingForCbtActivity result = new ISPSStagingForCbtActivity();
    // A new instance gets the same field injection as one created by the Android framework.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSStagingForCbtActivity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // The superclass is injected after this class's own fields, so base-class fields are set last.
    supertype.injectMembers(object);
  }

}
