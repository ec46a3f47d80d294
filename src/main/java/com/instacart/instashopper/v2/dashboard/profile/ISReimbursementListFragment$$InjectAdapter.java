/*
 * Builds and field-injects the reimbursement list fragment for the Dagger 1 object graph. attach
 * must run first: it resolves the server binding under its qualifier key and the base fragment's
 * members binding through the linker. get and injectMembers read those bindings, so calling them
 * earlier dereferences null.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter for injecting mServerRequestApi
 */
public final class ISReimbursementListFragment$$InjectAdapter extends Binding<ISReimbursementListFragment> implements MembersInjector<ISReimbursementListFragment>, Provider<ISReimbursementListFragment> {
  private Binding<ISInstacartServer> mServerRequestApi;
  private Binding<ISBaseFragment> supertype;

  public ISReimbursementListFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment", false, ISReimbursementListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key puts the ServerShopperApi qualifier before the type, so only a server binding
    // provided under that qualifier matches.
    mServerRequestApi = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISReimbursementListFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISReimbursementListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go only into the members set, and getBindings is left untouched, because the
    // fragment is built with its no-argument constructor.
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISReimbursementListFragment get() {
    ISReimbursementListFragment result = new ISReimbursementListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISReimbursementListFragment object) {
    object.mServerRequestApi = mServerRequestApi.get();
    // The fragment's own field is filled before the base fragment's members are injected.
    supertype.injectMembers(object);
  }

}
