/*
 * Supplies an ISProfileOldFragment to the injection graph and fills its injected fields. attach
 * must run first: it looks up the binding for ISFeatureApi and the members binding of
 * ISBaseRefreshScrollViewFragment, and getDependencies reports both as members-injection
 * dependencies. get builds a fragment with the no-argument constructor and injects it.
 * injectMembers sets mFeatureApi and then lets the supertype binding fill the fields the base
 * class declares.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseRefreshScrollViewFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} and {@link MembersInjector} that injects fields for the following:
 * - {@link ISFeatureApi mFeatureApi }
 */
public final class ISProfileOldFragment$$InjectAdapter extends Binding<ISProfileOldFragment> implements MembersInjector<ISProfileOldFragment>, Provider<ISProfileOldFragment> {
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISBaseRefreshScrollViewFragment> supertype;
  /**
   * The first key lets the fragment itself be provided and the second keys its members injection;
   * false means no single instance is kept.
   */
  public ISProfileOldFragment$$InjectAdapter() {
    super("com.instacart.instashopper.v2.dashboard.profile.ISProfileOldFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISProfileOldFragment", false, ISProfileOldFragment.class);
  }
  @Override public void attach(Linker linker) {
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISProfileOldFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseRefreshScrollViewFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseRefreshScrollViewFragment", ISProfileOldFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(supertype);
  }
  @Override public ISProfileOldFragment get() {
    ISProfileOldFragment result = new ISProfileOldFragment();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(ISProfileOldFragment object) {
    object.mFeatureApi = mFeatureApi.get();
    supertype.injectMembers(object);
  }
}
