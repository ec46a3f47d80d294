/*
 * Dagger members-injection binding for ISPatchDeliveryBagServerTapeJob. It fills that job's date
 * utility, locale and qualified server fields, then hands off to the parent job's binding. The
 * order is fixed: attach must resolve every binding through the linker before injectMembers runs,
 * because the Binding fields are null until then. getDependencies reports the same four bindings
 * so the graph can be validated.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.util.ISDateUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

/**
 * A manifest of {@code @Inject}-annotated constructors and fields.
 */
public final class ISPatchDeliveryBagServerTapeJob$$InjectAdapter extends Binding<ISPatchDeliveryBagServerTapeJob> implements MembersInjector<ISPatchDeliveryBagServerTapeJob> {
  private Binding<ISDateUtil> mDateUtil;
  private Binding<Locale> mLocale;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISPatchDeliveryBagServerTapeJob$$InjectAdapter() {
    // A null provide key together with the "members/" key marks this as a members-only binding: it
    // fills fields but never constructs the job. The false flag makes it non-singleton.
    super(null, "members/com.instacart.instashopper.v2.job.ISPatchDeliveryBagServerTapeJob", false, ISPatchDeliveryBagServerTapeJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISPatchDeliveryBagServerTapeJob.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISPatchDeliveryBagServerTapeJob.class, getClass().getClassLoader());
    // The key carries the ServerShopperApi qualifier, so this resolves the qualified server that
    // matches the field's annotation rather than an unqualified ISInstacartServer.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPatchDeliveryBagServerTapeJob.class, getClass().getClassLoader());
    // Requesting the parent's members binding lets fields declared in ISRelentlessTapeJob be
    // injected too.
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPatchDeliveryBagServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because this binding only
    // injects fields.
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPatchDeliveryBagServerTapeJob object) {
    object.mDateUtil = mDateUtil.get();
    object.mLocale = mLocale.get();
    object.mShopperApiServer = mShopperApiServer.get();
    // Own fields are assigned first, then the parent's injected fields.
    supertype.injectMembers(object);
  }

}
