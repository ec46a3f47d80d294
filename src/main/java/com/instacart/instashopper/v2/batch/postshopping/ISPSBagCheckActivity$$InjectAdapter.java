/*
 * Builds ISPSBagCheckActivity instances and fills their injected fields from Dagger's binding
 * graph. attach asks the Linker for one Binding per injected field, plus a members binding for
 * ISBaseHelperActivity. getDependencies reports all of them as members-injection dependencies so
 * the graph can check and link them. get and injectMembers then copy each binding's value into the
 * activity. attach has to run before get or injectMembers, because every binding field is null
 * until then.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSBagCheckActivity$$InjectAdapter extends Binding<ISPSBagCheckActivity>
    implements MembersInjector<ISPSBagCheckActivity>, Provider<ISPSBagCheckActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISFontApi> mFontApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  /**
   * Injects the fields declared on ISBaseHelperActivity, so one injectMembers call fills the whole
   * class hierarchy.
   */
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSBagCheckActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. false marks
    // the binding as not a singleton, so each call to get creates a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity", false, ISPSBagCheckActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSBagCheckActivity.class, getClass().getClassLoader());
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSBagCheckActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSBagCheckActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSBagCheckActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSBagCheckActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSBagCheckActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSBagCheckActivity.class, getClass().getClassLoader());
    // The key uses the Lazy<...> form, so the field receives a wrapper that does not create
    // ISColorFilterCache until its get is first called.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSBagCheckActivity.class, getClass().getClassLoader());
    // Unlike the field requests, this one passes extra flags: false means the superclass may have
    // no injectable members without failing the link, and true marks it as a library binding.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSBagCheckActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into injectMembersBindings and none into getBindings. The activity is
    // built with its no-arg constructor, so its bindings are needed only for field injection.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSBagCheckActivity get() {
    // Builds the activity with the no-arg constructor and injects it the same way as an instance
    // that was created elsewhere.
    ISPSBagCheckActivity result = new ISPSBagCheckActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSBagCheckActivity object) {
    // Each get resolves the dependency through its own binding. The order of these assignments
    // does not matter, because each one writes a separate field.
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // The superclass fields are filled last, after this class's eight own fields.
    supertype.injectMembers(object);
  }
}
