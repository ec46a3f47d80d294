/*
 * Supplies ISPSMissingBagsActivity to the Dagger object graph. attach looks up one binding per
 * injected field, plus a members binding for ISBaseHelperActivity, and getDependencies reports
 * them all. injectMembers copies a value from each field binding into the activity, then hands the
 * activity to the superclass binding. attach has to run before get or injectMembers, since every
 * binding field is null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSMissingBagsActivity$$InjectAdapter extends Binding<ISPSMissingBagsActivity> implements MembersInjector<ISPSMissingBagsActivity>, Provider<ISPSMissingBagsActivity> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSMissingBagsActivity$$InjectAdapter() {
    // The first key is for providing the type and the second is for member injection. The false
    // flag marks the binding as not a singleton, so each get call builds a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsActivity", false, ISPSMissingBagsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSMissingBagsActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSMissingBagsActivity.class, getClass().getClassLoader());
    // The key names dagger.Lazy, so the activity receives a Lazy wrapper rather than the cache
    // itself.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSMissingBagsActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSMissingBagsActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field-injection binding, not a provider of
    // ISBaseHelperActivity.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSMissingBagsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, matching their use
    // only in injectMembers.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSMissingBagsActivity get() {
    // The activity is built with its no-argument constructor and then injected, so it is fully
    // populated before it is returned.
    ISPSMissingBagsActivity result = new ISPSMissingBagsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSMissingBagsActivity object) {
    object.mOrderApi = mOrderApi.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    // Superclass fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
