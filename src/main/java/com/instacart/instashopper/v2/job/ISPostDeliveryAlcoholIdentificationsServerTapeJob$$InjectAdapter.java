/*
 * Dagger binding that fills the injected server field of the alcohol identification job, then
 * hands the object to the members binding of ISRelentlessTapeJob for inherited fields. attach must
 * run before injectMembers, because both binding fields stay null until the linker resolves them.
 * getDependencies reports both as members-injection dependencies.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISPostDeliveryAlcoholIdentificationsServerTapeJob$$InjectAdapter extends Binding<ISPostDeliveryAlcoholIdentificationsServerTapeJob> implements MembersInjector<ISPostDeliveryAlcoholIdentificationsServerTapeJob> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISPostDeliveryAlcoholIdentificationsServerTapeJob$$InjectAdapter() {
    // The null provide key means this binding only injects members into existing jobs and never
    // creates one. The false argument marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.job.ISPostDeliveryAlcoholIdentificationsServerTapeJob", false, ISPostDeliveryAlcoholIdentificationsServerTapeJob.class);
  }

  @Override
  public void attach(Linker linker) {
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPostDeliveryAlcoholIdentificationsServerTapeJob.class, getClass().getClassLoader());
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPostDeliveryAlcoholIdentificationsServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPostDeliveryAlcoholIdentificationsServerTapeJob object) {
    object.mShopperApiServer = mShopperApiServer.get();
    // The subclass field is set first; the superclass binding then injects the fields declared on
    // ISRelentlessTapeJob.
    supertype.injectMembers(object);
  }

}
