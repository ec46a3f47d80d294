/*
 * Builds and fills ISEarningsLandingActivity for Dagger: attach looks up one binding per injected
 * field and one for the parent class, getDependencies reports them, and injectMembers copies their
 * values into a given activity before passing it to the parent binding. attach must run before
 * injectMembers or get, because those read the fields it sets.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ISBaseDrawerActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger scaffolding
 */
public final class ISEarningsLandingActivity$$InjectAdapter extends Binding<ISEarningsLandingActivity> implements MembersInjector<ISEarningsLandingActivity>, Provider<ISEarningsLandingActivity> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ILEventBus> mBus;
  private Binding<Locale> mLocale;
  private Binding<ISBaseDrawerActivity> supertype;

  public ISEarningsLandingActivity$$InjectAdapter() {
    // Registers the key used to provide the activity and the "members/" key used to inject it,
    // marks it as not a singleton, and names the class that needs it.
    super("com.instacart.instashopper.v2.earnings.ISEarningsLandingActivity", "members/com.instacart.instashopper.v2.earnings.ISEarningsLandingActivity", false, ISEarningsLandingActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key includes the ServerShopperApi qualifier, so this gets the server bound under that
    // annotation and not an unqualified ISInstacartServer.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISEarningsLandingActivity.class, getClass().getClassLoader());
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsLandingActivity.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsLandingActivity.class, getClass().getClassLoader());
    // The parent class is requested by its members key, so its own injected fields are filled by
    // its own adapter.
    supertype = (Binding<ISBaseDrawerActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseDrawerActivity", ISEarningsLandingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member dependencies and none is listed for get(), since the activity is built
    // with its no-argument constructor.
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISEarningsLandingActivity get() {
    ISEarningsLandingActivity result = new ISEarningsLandingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISEarningsLandingActivity object) {
    object.mShopperApiServer = mShopperApiServer.get();
    object.mBus = mBus.get();
    object.mLocale = mLocale.get();
    // The parent class's fields are filled after this class's three fields.
    supertype.injectMembers(object);
  }
}
