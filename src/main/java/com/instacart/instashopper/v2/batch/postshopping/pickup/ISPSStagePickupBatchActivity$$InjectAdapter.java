/*
 * Dagger adapter that injects ISPSStagePickupBatchActivity. attach looks up one binding for each
 * of the five @Inject fields, plus one for the members of ISBaseHelperActivity. getDependencies
 * reports these bindings for graph checks. injectMembers copies each binding's value into the
 * activity, then lets the supertype binding fill the inherited fields. attach has to run before
 * get or injectMembers, because the binding fields are null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSStagePickupBatchActivity$$InjectAdapter extends Binding<ISPSStagePickupBatchActivity> implements MembersInjector<ISPSStagePickupBatchActivity>, Provider<ISPSStagePickupBatchActivity> {

  private Binding<ISOrderApi> mOrderApi;

  private Binding<ISToolbarEnvController> mToolbarEnvController;

  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;

  private Binding<ISAnalyticsApi> mAnalyticsApi;

  private Binding<ISTrueTime> mTrueTime;

  private Binding<ISBaseHelperActivity> supertype;

  public ISPSStagePickupBatchActivity$$InjectAdapter() {
    // The first key provides the activity; the second, with the members/ prefix, names its members
    // injector. false marks the binding as not a singleton.
    super("com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity", "members/com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity", false, ISPSStagePickupBatchActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names matched as plain strings, so renaming or moving one of
    // these types without changing its string breaks the lookup.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSStagePickupBatchActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSStagePickupBatchActivity.class, getClass().getClassLoader());
    // Requesting Lazy<ISColorFilterCache> yields a wrapper that creates the cache only on its
    // first get call.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSStagePickupBatchActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSStagePickupBatchActivity.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSStagePickupBatchActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector, not a provider of new instances.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSStagePickupBatchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is listed as a members-injection dependency, and none as a get dependency.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSStagePickupBatchActivity get() {
    // Creates the activity through its no-argument constructor, then fills it through the same
    // injectMembers path.
    ISPSStagePickupBatchActivity result = new ISPSStagePickupBatchActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSStagePickupBatchActivity object) {
    object.mOrderApi = mOrderApi.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mTrueTime = mTrueTime.get();
    // The superclass's fields are injected after this class's own five.
    supertype.injectMembers(object);
  }

}
