/*
 * Supplies Dagger members injection for the bag-check single-entry card holder. attach resolves
 * bindings for the order API, a Lazy color filter cache and the parent card holder's members
 * binding. getDependencies reports these to the graph, and injectMembers fills the two fields and
 * then hands the object to the parent binding. attach must run before injectMembers, because the
 * binding fields stay null until it does.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPSBagCheckSingleEntryCardViewHolder$$InjectAdapter extends Binding<ISPSBagCheckSingleEntryCardViewHolder> implements MembersInjector<ISPSBagCheckSingleEntryCardViewHolder> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSBagCheckSingleEntryCardViewHolder$$InjectAdapter() {
    // The null provide key with a "members/" key means this binding only fills fields of existing
    // instances and never constructs one; false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckSingleEntryCardViewHolder", false, ISPSBagCheckSingleEntryCardViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSBagCheckSingleEntryCardViewHolder.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSBagCheckSingleEntryCardViewHolder.class, getClass().getClassLoader());
    // The two trailing flags let the parent members binding link even if the parent declares no
    // injected fields.
    supertype = (Binding<ISPSCardViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSBagCheckSingleEntryCardViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each dependency is listed only for members injection, because none is used to construct the
    // object.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSBagCheckSingleEntryCardViewHolder object) {
    object.mOrderApi = mOrderApi.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // This holder's own fields are set first, then the parent binding injects the inherited
    // members.
    supertype.injectMembers(object);
  }

}
