/*
 * Supplies ISPSFindBagsActivity instances and fills their injected fields. attach runs first and
 * resolves one binding per injected field from the Linker by key string, plus a members binding
 * for ISBaseHelperActivity. getDependencies then reports those bindings to the graph. get or
 * injectMembers copies each binding's value into the matching activity field and ends by running
 * the superclass binding. Calling injectMembers before attach would dereference fields that are
 * still null.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSFindBagsActivity$$InjectAdapter extends Binding<ISPSFindBagsActivity>
    implements MembersInjector<ISPSFindBagsActivity>, Provider<ISPSFindBagsActivity> {
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISBaseHelperActivity> supertype;

  /**
   * The two keys are the provision key and the members key ("members/" prefix) of the same class.
   * false marks the binding as not a singleton, so each get() builds a new activity.
   */
  public ISPSFindBagsActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity", false, ISPSFindBagsActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must match a binding that the graph can provide, or linking fails for this
    // class. The key is passed as the name of the requesting class to help locate the failure.
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSFindBagsActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSFindBagsActivity.class, getClass().getClassLoader());
    // The key is the parameterized Lazy type, so the activity receives a wrapper rather than an
    // ISColorFilterCache. The cache is obtained only when the activity first calls get() on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSFindBagsActivity.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSFindBagsActivity.class, getClass().getClassLoader());
    // Requests the members binding of the superclass so that the fields ISBaseHelperActivity
    // declares are injected too.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSFindBagsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency here is a field injection, so nothing is added to getBindings; get() builds
    // the object with the no-argument constructor and needs no constructor arguments.
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSFindBagsActivity get() {
    // Construction and injection are separate steps, so the same injectMembers path also serves
    // activities that the platform creates itself.
    ISPSFindBagsActivity result = new ISPSFindBagsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSFindBagsActivity object) {
    // Subclass fields are assigned first and the superclass binding runs last. Each get() may
    // return a new or shared instance, depending on how the graph binds that type.
    object.mFeatureApi = mFeatureApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mTrueTime = mTrueTime.get();
    supertype.injectMembers(object);
  }
}
