/*
 * Supplies Dagger members injection for ISContactHappinessViewHolder. attach asks the linker for
 * two bindings: the analytics API and the members binding of BaseMissingBagsViewHolder.
 * getDependencies reports both bindings so the graph can link and check them. injectMembers sets
 * the analytics field and then hands the same object to the supertype binding so inherited fields
 * are filled as well. attach must run before injectMembers, because both binding fields stay null
 * until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPSMissingBagsAdapter$ISContactHappinessViewHolder$$InjectAdapter extends Binding<ISPSMissingBagsAdapter.ISContactHappinessViewHolder> implements MembersInjector<ISPSMissingBagsAdapter.ISContactHappinessViewHolder> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISPSMissingBagsAdapter.BaseMissingBagsViewHolder> supertype;

  public ISPSMissingBagsAdapter$ISContactHappinessViewHolder$$InjectAdapter() {
    // A null provide key together with the members/ key makes this an injection-only binding:
    // Dagger fills the holder's fields but never constructs it. The false argument marks it as not
    // a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsAdapter$ISContactHappinessViewHolder", false, ISPSMissingBagsAdapter.ISContactHappinessViewHolder.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSMissingBagsAdapter.ISContactHappinessViewHolder.class, getClass().getClassLoader());
    // The two trailing flags request the supertype's members binding as one that need not have
    // injectable members of its own and as a library binding.
    supertype = (Binding<ISPSMissingBagsAdapter.BaseMissingBagsViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsAdapter$BaseMissingBagsViewHolder", ISPSMissingBagsAdapter.ISContactHappinessViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ISPSMissingBagsAdapter.ISContactHappinessViewHolder object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    supertype.injectMembers(object);
  }
}
