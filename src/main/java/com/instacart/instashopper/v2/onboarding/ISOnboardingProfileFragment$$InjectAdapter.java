/*
 * Fills the profile fragment's injected fields using Dagger 1's binding model. attach asks the
 * linker for bindings for the event bus, the local database API and the server request API, plus a
 * members-only binding for the base onboarding fragment. getDependencies reports all four as
 * member-injection dependencies. injectMembers assigns each field from its binding and then lets
 * the base binding fill the inherited fields. attach must run first, because the binding fields
 * stay null until then.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISOnboardingProfileFragment$$InjectAdapter extends Binding<ISOnboardingProfileFragment> implements MembersInjector<ISOnboardingProfileFragment>, Provider<ISOnboardingProfileFragment> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISBaseOnboardingFragment> supertype;

  public ISOnboardingProfileFragment$$InjectAdapter() {
    // The provide key and the members key both name the fragment. false marks it as not a
    // singleton, so each get creates a new instance.
    super("com.instacart.instashopper.v2.onboarding.ISOnboardingProfileFragment", "members/com.instacart.instashopper.v2.onboarding.ISOnboardingProfileFragment", false, ISOnboardingProfileFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISOnboardingProfileFragment.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISOnboardingProfileFragment.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISOnboardingProfileFragment.class, getClass().getClassLoader());
    // The false, true flags request a library members binding that need not have injections of its
    // own. It covers only the base class's fields.
    supertype = (Binding<ISBaseOnboardingFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.onboarding.ISBaseOnboardingFragment", ISOnboardingProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOnboardingProfileFragment get() {
    ISOnboardingProfileFragment result = new ISOnboardingProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOnboardingProfileFragment object) {
    object.mEventBus = mEventBus.get();
    object.mDbApi = mDbApi.get();
    object.mServerRequestApi = mServerRequestApi.get();
    // Calling the base binding last means subclass and base fields are both set before the
    // fragment is used.
    supertype.injectMembers(object);
  }

}
