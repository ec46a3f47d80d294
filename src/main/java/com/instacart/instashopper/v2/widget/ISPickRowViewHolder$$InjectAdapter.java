/*
 * Dagger binding for ISPickRowViewHolder that supplies its one injected field, mOrderApi. attach
 * resolves the ISOrderApi binding through the linker, and getDependencies reports it as a
 * members-injection dependency. get builds a holder and injects it, and injectMembers copies the
 * resolved instance into the field.
 */
package com.instacart.instashopper.v2.widget;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPickRowViewHolder$$InjectAdapter extends Binding<ISPickRowViewHolder> implements MembersInjector<ISPickRowViewHolder>, Provider<ISPickRowViewHolder> {
  private Binding<ISOrderApi> mOrderApi;

  public ISPickRowViewHolder$$InjectAdapter() {
    super("com.instacart.instashopper.v2.widget.ISPickRowViewHolder", "members/com.instacart.instashopper.v2.widget.ISPickRowViewHolder", false, ISPickRowViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    // The binding is looked up by the key of the ISOrderApi type, with the holder class named as
    // the requester.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPickRowViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
  }

  @Override
  public ISPickRowViewHolder get() {
    ISPickRowViewHolder result = new ISPickRowViewHolder();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPickRowViewHolder object) {
    // Needs attach to have run first, or mOrderApi is still null here.
    object.mOrderApi = mOrderApi.get();
  }

}
