/*
 * Supplies ISShiftMetricsActivity with its six injected collaborators through the Dagger 1 binding
 * protocol. attach looks up one binding per field plus the base-class members binding,
 * getDependencies reports all of them as members-injection dependencies, and injectMembers copies
 * each binding's value into the activity's package-visible fields before passing the object to the
 * base-class binding. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Binding capable of injecting fields and method arguments of type {@code com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity}.
 * Note that this ignores any constructor and provides no construction ("new") semantics.
 */
public final class ISShiftMetricsActivity$$InjectAdapter extends Binding<ISShiftMetricsActivity> implements MembersInjector<ISShiftMetricsActivity>, Provider<ISShiftMetricsActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  /**
   * Yields a Lazy wrapper rather than the cache itself, so the cache is obtained only when the
   * activity first calls get on the wrapper.
   */
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISConfiguration> mConfiguration;
  /**
   * Members binding for ISBaseActivity, used after this class's own fields are set so that
   * base-class fields are filled as well.
   */
  private Binding<ISBaseActivity> supertype;

  public ISShiftMetricsActivity$$InjectAdapter() {
    // Registers under both the plain class key and the "members/" key and is not a singleton, so
    // each call to get builds a separate activity.
    super("com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity", false, ISShiftMetricsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type of the matching activity field, and the activity class
    // is passed as the requester of the binding.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISShiftMetricsActivity.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISShiftMetricsActivity.class, getClass().getClassLoader());
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISShiftMetricsActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISShiftMetricsActivity.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISShiftMetricsActivity.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISShiftMetricsActivity.class, getClass().getClassLoader());
    // The trailing false, true arguments let this lookup succeed even when ISBaseActivity declares
    // no injected members of its own.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISShiftMetricsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members-injection set and none into getBindings, because get
    // uses the no-argument constructor and no constructor arguments are injected.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISShiftMetricsActivity get() {
    // Builds the activity with its no-argument constructor and then fills it, so a provided
    // instance is fully injected on return.
    ISShiftMetricsActivity result = new ISShiftMetricsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISShiftMetricsActivity object) {
    // Subclass fields are set first, in declaration order, and supertype then fills the base-class
    // fields on the same object.
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mServerDispatcher = mServerDispatcher.get();
    object.mDbApi = mDbApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mConfiguration = mConfiguration.get();
    supertype.injectMembers(object);
  }

}
