/*
 * Builds and field-injects the reimbursement view fragment for the Dagger 1 graph. attach resolves
 * unqualified bindings for the server request API and the event bus, plus the members binding of
 * ISAbstractReimbursementFragment. get and injectMembers read those bindings, so attach has to run
 * before either of them.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter for injecting mServerRequestApi and mEventBus
 */
public final class ISViewReimbursementFragment$$InjectAdapter extends Binding<ISViewReimbursementFragment> implements MembersInjector<ISViewReimbursementFragment>, Provider<ISViewReimbursementFragment> {
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ILEventBus> mEventBus;
  private Binding<ISAbstractReimbursementFragment> supertype;

  public ISViewReimbursementFragment$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so every get call constructs a fresh
    // fragment.
    super("com.instacart.instashopper.v2.dashboard.profile.ISViewReimbursementFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISViewReimbursementFragment", false, ISViewReimbursementFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // These keys carry no qualifier, unlike the qualified server key in the list fragment's
    // adapter, so they match the plain bindings of each type.
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISViewReimbursementFragment.class, getClass().getClassLoader());
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISViewReimbursementFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISAbstractReimbursementFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.dashboard.profile.ISAbstractReimbursementFragment", ISViewReimbursementFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISViewReimbursementFragment get() {
    ISViewReimbursementFragment result = new ISViewReimbursementFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISViewReimbursementFragment object) {
    object.mServerRequestApi = mServerRequestApi.get();
    object.mEventBus = mEventBus.get();
    // The two fields are set first, then the abstract base class injects its own members into the
    // same object.
    supertype.injectMembers(object);
  }

}
