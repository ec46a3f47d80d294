/*
 * Dagger members injector for ISPSReceiptSingleEntryCardViewHolder. attach resolves three bindings
 * from the Linker by string key, getDependencies reports them as members-injection dependencies,
 * and injectMembers fills the order API and lazy color-filter-cache fields before handing the
 * object to the ISPSCardViewHolder injector. attach must run before injectMembers, because the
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

/**
 * Do not modify - this is a generated class used to provide dependency injection binding resolution
 * when using the dagger framework for Android.
 */
public final class ISPSReceiptSingleEntryCardViewHolder$$InjectAdapter extends Binding<ISPSReceiptSingleEntryCardViewHolder> implements MembersInjector<ISPSReceiptSingleEntryCardViewHolder> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSReceiptSingleEntryCardViewHolder$$InjectAdapter() {
    // The null provide key means this binding only injects fields into instances built elsewhere
    // and never constructs one; false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptSingleEntryCardViewHolder", false, ISPSReceiptSingleEntryCardViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are plain strings, so a renamed or moved type has to be matched here by hand.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSReceiptSingleEntryCardViewHolder.class, getClass().getClassLoader());
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSReceiptSingleEntryCardViewHolder.class, getClass().getClassLoader());
    // The two extra flags relax this lookup, so the supertype is allowed to have no injectable
    // members of its own.
    supertype = (Binding<ISPSCardViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSReceiptSingleEntryCardViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSReceiptSingleEntryCardViewHolder object) {
    object.mOrderApi = mOrderApi.get();
    // The Lazy wrapper itself is stored, so the cache is only obtained when get() is first called
    // on it.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // Inherited fields are injected last, by the superclass's own binding.
    supertype.injectMembers(object);
  }

}
