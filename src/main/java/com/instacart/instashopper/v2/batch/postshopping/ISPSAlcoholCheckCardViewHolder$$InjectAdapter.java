/*
 * Injects the alcohol check card's two API fields and then the fields its base card class
 * declares. attach looks up each dependency's binding by key through the Linker. getDependencies
 * reports those bindings to the graph as members-injection dependencies. injectMembers then reads
 * values from them, so it relies on attach having run first.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for ISPSAlcoholCheckCardViewHolder.
 */
public final class ISPSAlcoholCheckCardViewHolder$$InjectAdapter extends Binding<ISPSAlcoholCheckCardViewHolder> implements MembersInjector<ISPSAlcoholCheckCardViewHolder> {
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSAlcoholCheckCardViewHolder$$InjectAdapter() {
    // Only a members key is given, so this binding can fill fields of an existing instance but
    // cannot construct one; false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSAlcoholCheckCardViewHolder", false, ISPSAlcoholCheckCardViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mServerRequestApi = (Binding<ISServerRequestApi>)linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISPSAlcoholCheckCardViewHolder.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSAlcoholCheckCardViewHolder.class, getClass().getClassLoader());
    // The trailing flags let the base-class binding resolve even if it has no injected members,
    // and keep it from being reported as unused.
    supertype = (Binding<ISPSCardViewHolder>)linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSAlcoholCheckCardViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSAlcoholCheckCardViewHolder object) {
    object.mServerRequestApi = mServerRequestApi.get();
    object.mOrderApi = mOrderApi.get();
    // Subclass fields are set first, then the base class's own injections run on the same object.
    supertype.injectMembers(object);
  }

}
