/*
 * Fills the paperwork fragment's injected fields using Dagger 1's binding model. attach asks the
 * linker for one binding per injected field, plus a members-only binding for the base onboarding
 * fragment. getDependencies reports all four as member-injection dependencies. injectMembers
 * copies each binding's current value into the fragment and then hands the same object to the base
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISOnboardingPaperworkFragment$$InjectAdapter extends Binding<ISOnboardingPaperworkFragment> implements MembersInjector<ISOnboardingPaperworkFragment>, Provider<ISOnboardingPaperworkFragment> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISBaseOnboardingFragment> supertype;

  public ISOnboardingPaperworkFragment$$InjectAdapter() {
    // The first key names the provided type and the second the members-only key. false marks the
    // binding as not a singleton, so each get builds a new fragment.
    super("com.instacart.instashopper.v2.onboarding.ISOnboardingPaperworkFragment", "members/com.instacart.instashopper.v2.onboarding.ISOnboardingPaperworkFragment", false, ISOnboardingPaperworkFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISOnboardingPaperworkFragment.class, getClass().getClassLoader());
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISOnboardingPaperworkFragment.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISOnboardingPaperworkFragment.class, getClass().getClassLoader());
    // The trailing false, true flags request a members binding that need not have injections of
    // its own and is marked as a library binding. This lets the base class's fields be filled by
    // its own adapter.
    supertype = (Binding<ISBaseOnboardingFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.onboarding.ISBaseOnboardingFragment", ISOnboardingPaperworkFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOnboardingPaperworkFragment get() {
    ISOnboardingPaperworkFragment result = new ISOnboardingPaperworkFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOnboardingPaperworkFragment object) {
    object.mEventBus = mEventBus.get();
    object.mConfiguration = mConfiguration.get();
    object.mDbApi = mDbApi.get();
    // The base binding runs after this class's own fields are set, so both levels of the hierarchy
    // are populated on the same object.
    supertype.injectMembers(object);
  }

}
