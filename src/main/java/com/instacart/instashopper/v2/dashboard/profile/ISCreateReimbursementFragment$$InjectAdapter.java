/*
 * Dagger 1 binding that creates ISCreateReimbursementFragment and fills its injected fields.
 * attach looks up bindings for the event bus, the server API and the members of
 * ISAbstractReimbursementFragment. get builds a fragment with the no-argument constructor and then
 * calls injectMembers, which sets the two fields and then injects the superclass members.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISCreateReimbursementFragment$$InjectAdapter extends Binding<ISCreateReimbursementFragment>
        implements Provider<ISCreateReimbursementFragment>, MembersInjector<ISCreateReimbursementFragment> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISAbstractReimbursementFragment> supertype;

  public ISCreateReimbursementFragment$$InjectAdapter() {
    // The provide key and the members key are both the class name, the latter with a members/
    // prefix, and false marks the binding as not a singleton.
    super("com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment", false, ISCreateReimbursementFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISCreateReimbursementFragment.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISCreateReimbursementFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISAbstractReimbursementFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.dashboard.profile.ISAbstractReimbursementFragment", ISCreateReimbursementFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the get set, because construction needs no
    // dependencies.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISCreateReimbursementFragment get() {
    ISCreateReimbursementFragment result = new ISCreateReimbursementFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISCreateReimbursementFragment object) {
    object.mEventBus = mEventBus.get();
    object.mServerRequestApi = mServerRequestApi.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
