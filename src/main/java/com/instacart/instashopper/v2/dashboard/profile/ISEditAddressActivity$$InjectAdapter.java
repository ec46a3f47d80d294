/*
 * Creates ISEditAddressActivity objects and fills their injected fields without reflection, as a
 * Dagger binding. attach asks the linker for bindings to the database API, the server request API
 * and the members of ISBaseHelperActivity. getDependencies reports those bindings so the graph can
 * link them. get and injectMembers then read values out of them. attach must run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of members/children for specialized ISEditAddressActivity for fast, no-reflection injection.
 */
public final class ISEditAddressActivity$$InjectAdapter extends Binding<ISEditAddressActivity> implements MembersInjector<ISEditAddressActivity>, Provider<ISEditAddressActivity> {
  private Binding<ISDbApi> mDbApi;
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISEditAddressActivity$$InjectAdapter() {
    // The first key is the provided type and the second is the members-injection key; the false
    // marks the binding as not a singleton.
    super("com.instacart.instashopper.v2.dashboard.profile.ISEditAddressActivity", "members/com.instacart.instashopper.v2.dashboard.profile.ISEditAddressActivity", false, ISEditAddressActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISEditAddressActivity.class, getClass().getClassLoader());
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISEditAddressActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key with mustHaveInjections false and library
    // true, so the parent class is accepted even if it declares no injected fields.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISEditAddressActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set, not getBindings, because they feed field
    // injection rather than a constructor.
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISEditAddressActivity get() {
    // The activity is built with its no-argument constructor, so every dependency arrives through
    // injectMembers.
    ISEditAddressActivity result = new ISEditAddressActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISEditAddressActivity object) {
    object.mDbApi = mDbApi.get();
    object.mServerRequestApi = mServerRequestApi.get();
    // The superclass's fields are filled after this class's two own fields.
    supertype.injectMembers(object);
  }

}
