/*
 * Supplies ISSignatureActivity with its injected fields for the Dagger object graph. attach looks
 * up bindings by type-name key for the event bus, the server request API and the order API, plus a
 * members-only binding for ISBaseHelperActivity. These must be attached before get or
 * injectMembers runs, since both read the stored bindings. getDependencies reports all four so the
 * linker resolves them. injectMembers fills this class's three fields and then hands the same
 * object to the supertype binding for the inherited ones.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISSignatureActivity$$InjectAdapter extends Binding<ISSignatureActivity> implements MembersInjector<ISSignatureActivity>, Provider<ISSignatureActivity> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISSignatureActivity$$InjectAdapter() {
    // Arguments are the provider key, the members key, false for not a singleton, and the class
    // that requires the binding.
    super("com.instacart.instashopper.v2.delivery.ISSignatureActivity", "members/com.instacart.instashopper.v2.delivery.ISSignatureActivity", false, ISSignatureActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISSignatureActivity.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISSignatureActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISSignatureActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISSignatureActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed; the constructor takes no arguments, so the getBindings set
    // is left untouched.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISSignatureActivity get() {
    ISSignatureActivity result = new ISSignatureActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISSignatureActivity object) {
    object.mEventBus = mEventBus.get();
    object.mServerRequestApi = mServerRequestApi.get();
    object.mOrderApi = mOrderApi.get();
    supertype.injectMembers(object);
  }

}
