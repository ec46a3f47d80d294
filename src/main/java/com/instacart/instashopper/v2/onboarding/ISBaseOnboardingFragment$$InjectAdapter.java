package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} fields of {@link ISBaseOnboardingFragment}.
 */
public final class ISBaseOnboardingFragment$$InjectAdapter
        extends Binding<ISBaseOnboardingFragment> implements MembersInjector<ISBaseOnboardingFragment> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ILEventBus> mEventBus;

  public ISBaseOnboardingFragment$$InjectAdapter() {
    // A members-only binding: no provide key, not a singleton, keyed by the members/ prefix and
    // the class name.
    super(null, "members/com.instacart.instashopper.v2.onboarding.ISBaseOnboardingFragment", false, ISBaseOnboardingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified type names and must match the keys the bindings are provided
    // under.
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseOnboardingFragment.class, getClass().getClassLoader());
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISBaseOnboardingFragment.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
   @Override
  public void injectMembers(ISBaseOnboardingFragment object) {
    // Fields are assigned directly, so they must stay non-private and in this package.
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mEventBus = mEventBus.get();
  }

  /**
   * Appends the binding's dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Dependencies go into the members set only, since this binding never constructs the fragment.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mEventBus);
  }
}
