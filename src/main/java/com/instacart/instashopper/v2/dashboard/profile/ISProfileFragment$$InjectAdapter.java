/*
 * Creates ISProfileFragment objects and fills their injected fields without reflection, as a
 * Dagger binding. attach asks the linker for bindings to the database API and to ISBaseFragment's
 * members. getDependencies lists both as members-injection dependencies. get and injectMembers
 * then draw values from them, so attach must run first.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of members/children for specialized ISProfileFragment for fast, no-reflection injection.
 */
public final class ISProfileFragment$$InjectAdapter extends Binding<ISProfileFragment> implements MembersInjector<ISProfileFragment>, Provider<ISProfileFragment> {
  private Binding<ISDbApi> mDbApi;
  private Binding<ISBaseFragment> supertype;

  public ISProfileFragment$$InjectAdapter() {
    super("com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment", false, ISProfileFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISProfileFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key, with mustHaveInjections false and library
    // true.
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISProfileFragment get() {
    // The fragment is built with its no-argument constructor, and all dependencies arrive through
    // injectMembers.
    ISProfileFragment result = new ISProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISProfileFragment object) {
    object.mDbApi = mDbApi.get();
    // The superclass's fields are filled after mDbApi.
    supertype.injectMembers(object);
  }

}
