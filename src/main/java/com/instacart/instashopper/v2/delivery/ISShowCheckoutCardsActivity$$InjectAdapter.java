/*
 * Lets Dagger's runtime linker fill in an ISShowCheckoutCardsActivity's injected fields. attach
 * looks up bindings for the lazy color filter cache, the order API and the members binding of
 * ISBaseHelperActivity. injectMembers writes the two fields and then passes the object to the
 * supertype binding, so the base class's fields are filled as well. get builds a new instance with
 * the no-arg constructor and injects it the same way.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISShowCheckoutCardsActivity$$InjectAdapter extends Binding<ISShowCheckoutCardsActivity>
        implements MembersInjector<ISShowCheckoutCardsActivity>, Provider<ISShowCheckoutCardsActivity> {
  private Binding<Lazy<ISColorFilterCache>> mColorFilterCacheLazy;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISShowCheckoutCardsActivity$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false marks this
    // binding as not a singleton.
    super("com.instacart.instashopper.v2.delivery.ISShowCheckoutCardsActivity", "members/com.instacart.instashopper.v2.delivery.ISShowCheckoutCardsActivity", false, ISShowCheckoutCardsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mColorFilterCacheLazy = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISShowCheckoutCardsActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISShowCheckoutCardsActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISShowCheckoutCardsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go under member injection and none under get, because get only calls the no-arg
    // constructor and then injectMembers.
    injectMembersBindings.add(mColorFilterCacheLazy);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISShowCheckoutCardsActivity get() {
    ISShowCheckoutCardsActivity result = new ISShowCheckoutCardsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISShowCheckoutCardsActivity object) {
    object.mColorFilterCacheLazy = mColorFilterCacheLazy.get();
    object.mOrderApi = mOrderApi.get();
    // The supertype call comes after this class's own fields, so the base class's injected fields
    // are filled last.
    supertype.injectMembers(object);
  }

}
