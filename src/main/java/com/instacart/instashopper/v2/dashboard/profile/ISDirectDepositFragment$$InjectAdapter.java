/*
 * Supplies and fills ISDirectDepositFragment instances for the Dagger object graph. attach looks
 * up two bindings: the ISInstacartServer qualified by ServerShopperApi, and the members binding of
 * ISBaseFragment. getDependencies reports both so the graph can check them. get builds a fragment
 * with its no-argument constructor and passes it to injectMembers. attach must run before get or
 * injectMembers, since both read the bindings it stores.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISDirectDepositFragment$$InjectAdapter extends Binding<ISDirectDepositFragment> implements MembersInjector<ISDirectDepositFragment>, Provider<ISDirectDepositFragment> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISBaseFragment> supertype;

  public ISDirectDepositFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false so the binding is not a singleton, and the
    // class that requires it.
    super("com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment", false, ISDirectDepositFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISDirectDepositFragment.class, getClass().getClassLoader());
    // The trailing flags request the base class's members binding as a library binding that need
    // not have injections of its own.
    supertype = (Binding<ISBaseFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseFragment", ISDirectDepositFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings serve only member injection, so nothing goes into getBindings.
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISDirectDepositFragment get() {
    ISDirectDepositFragment result = new ISDirectDepositFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISDirectDepositFragment object) {
    object.mShopperApiServer = mShopperApiServer.get();
    // Runs after this class's own field is set, so fields declared in ISBaseFragment are filled as
    // well.
    supertype.injectMembers(object);
  }

}
