/*
 * Dagger binding for ISReferralActivity. attach looks up one binding per injected field by key
 * string, plus a members-only binding for the superclass. getDependencies reports these bindings
 * for graph checks. injectMembers copies each binding's value into the matching activity field and
 * then runs superclass injection. attach must run before get or injectMembers, because until then
 * every field binding is null.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISReferralActivity$$InjectAdapter extends Binding<ISReferralActivity> implements MembersInjector<ISReferralActivity>, Provider<ISReferralActivity> {
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISReferralActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; with
    // NOT_SINGLETON each get() builds a new activity.
    super("com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity", "members/com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity", NOT_SINGLETON, ISReferralActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISReferralActivity.class, getClass().getClassLoader());
    // The key wraps the type in Lazy, so the field receives a Lazy and the colour filter cache is
    // only fetched when get() is called on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISReferralActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISReferralActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISReferralActivity.class, getClass().getClassLoader());
    // Requested by its "members/" key, so only field injection for the superclass is linked, not
    // the construction of a superclass instance.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISReferralActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // activity is built with its no-argument constructor and needs nothing injected into a
    // constructor.
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISReferralActivity get() {
    ISReferralActivity result = new ISReferralActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISReferralActivity object) {
    // Each get() call here resolves a value from its linked binding at injection time; the Lazy
    // binding hands over a wrapper instead of a cache.
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mDbApi = mDbApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    // The superclass's own fields are filled after this class's fields.
    supertype.injectMembers(object);
  }

}
