/*
 * Dagger binding for the bags job. attach looks up the ServerShopperApi-qualified
 * ISInstacartServer binding and the members binding of ISRelentlessTapeJob, and getDependencies
 * lists both for members injection. injectMembers sets mShopperApiServer and then passes the job
 * to the supertype binding. attach has to run first, since both bindings are null until then.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPutDeliveryBagsServerTapeJob$$InjectAdapter extends Binding<ISPutDeliveryBagsServerTapeJob> implements MembersInjector<ISPutDeliveryBagsServerTapeJob> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISPutDeliveryBagsServerTapeJob$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.job.ISPutDeliveryBagsServerTapeJob", false, ISPutDeliveryBagsServerTapeJob.class);
  }

  @Override
  public void attach(Linker linker) {
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPutDeliveryBagsServerTapeJob.class, getClass().getClassLoader());
    // The false argument lets the superclass binding resolve even when ISRelentlessTapeJob has no
    // injected fields of its own.
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPutDeliveryBagsServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPutDeliveryBagsServerTapeJob object) {
    object.mShopperApiServer = mShopperApiServer.get();
    supertype.injectMembers(object);
  }

}
