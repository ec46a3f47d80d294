/*
 * Builds and fills an ISPSDeliverOrderActivity for a Dagger 1 object graph. attach asks the Linker
 * for one binding per injected field, keyed by type name, plus a members binding for the
 * ISBaseHelperActivity parent. getDependencies reports those bindings so the graph can check and
 * link them. injectMembers then copies each resolved instance into the activity's package-visible
 * fields and hands off to the parent binding. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.location.ISLocationApi;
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

/**
 * Doubles as the activity's Provider and MembersInjector, so the graph can either create a new
 * instance or fill one that already exists.
 */
public final class ISPSDeliverOrderActivity$$InjectAdapter extends Binding<ISPSDeliverOrderActivity> implements MembersInjector<ISPSDeliverOrderActivity>, Provider<ISPSDeliverOrderActivity> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISLocationApi> locationApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  /**
   * Members-only binding for the parent class; it fills fields declared on ISBaseHelperActivity,
   * not on this class.
   */
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSDeliverOrderActivity$$InjectAdapter() {
    // Arguments are the provide key, the members key prefixed with "members/", false so it is not
    // a singleton, and the class that requires it.
    super("com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity", false, ISPSDeliverOrderActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the bound type's fully qualified name; the class loader that loaded this adapter
    // resolves it.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    // The key names Lazy of the cache, so the activity receives a wrapper and the cache is built
    // only on its first get().
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    locationApi = (Binding<ISLocationApi>) linker.requestBinding("com.instacart.instashopper.v2.location.ISLocationApi", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISPSDeliverOrderActivity.class, getClass().getClassLoader());
    // The two trailing flags let the parent binding have no injectable fields and mark it as
    // library-owned, so it is not reported if unused.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSDeliverOrderActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, because get() uses a
    // no-argument constructor with nothing to inject into it.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(locationApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSDeliverOrderActivity get() {
    // Construction takes no dependencies; all wiring happens in injectMembers right after.
    ISPSDeliverOrderActivity result = new ISPSDeliverOrderActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSDeliverOrderActivity object) {
    // Each get() resolves the current instance from its binding; for the Lazy field this is the
    // wrapper, not the cache itself.
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mTrueTime = mTrueTime.get();
    object.locationApi = locationApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // The parent's fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }
}
