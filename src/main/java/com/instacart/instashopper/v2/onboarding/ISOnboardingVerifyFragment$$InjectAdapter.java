/*
 * Fills the verify fragment's only injected field, the event bus, using Dagger 1's binding model.
 * attach requests that binding and a members-only binding for the base onboarding fragment.
 * getDependencies reports both, and injectMembers sets the bus before delegating to the base
 * binding. attach must run before injection, because both bindings start out null.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISOnboardingVerifyFragment$$InjectAdapter extends Binding<ISOnboardingVerifyFragment> implements MembersInjector<ISOnboardingVerifyFragment>, Provider<ISOnboardingVerifyFragment> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISBaseOnboardingFragment> supertype;

  public ISOnboardingVerifyFragment$$InjectAdapter() {
    super("com.instacart.instashopper.v2.onboarding.ISOnboardingVerifyFragment", "members/com.instacart.instashopper.v2.onboarding.ISOnboardingVerifyFragment", false, ISOnboardingVerifyFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISOnboardingVerifyFragment.class, getClass().getClassLoader());
    // The false, true flags request a library members binding that need not have injections of its
    // own. It fills only the inherited base-class fields.
    supertype = (Binding<ISBaseOnboardingFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.onboarding.ISBaseOnboardingFragment", ISOnboardingVerifyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOnboardingVerifyFragment get() {
    ISOnboardingVerifyFragment result = new ISOnboardingVerifyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOnboardingVerifyFragment object) {
    object.mEventBus = mEventBus.get();
    supertype.injectMembers(object);
  }

}
