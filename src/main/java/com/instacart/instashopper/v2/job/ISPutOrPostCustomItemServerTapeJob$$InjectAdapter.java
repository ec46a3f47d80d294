/*
 * Fills the injected fields of an ISPutOrPostCustomItemServerTapeJob through Dagger bindings.
 * attach looks up one binding per field by its key, getDependencies reports those bindings for
 * graph checks, and injectMembers copies each binding's value into the job and then passes the
 * same object to the parent class's members binding. attach must run before injectMembers, since
 * every binding field is null until the linker fills it.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A manifest of {@code members} and their superclasses.
 */
public final class ISPutOrPostCustomItemServerTapeJob$$InjectAdapter extends Binding<ISPutOrPostCustomItemServerTapeJob> implements MembersInjector<ISPutOrPostCustomItemServerTapeJob> {
  private Binding<ISApplication> mApplication;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISInstacartServer> mShopperWebV3Server;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISPutOrPostCustomItemServerTapeJob$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing job and is
    // never asked to construct one; the false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.job.ISPutOrPostCustomItemServerTapeJob", false, ISPutOrPostCustomItemServerTapeJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISPutOrPostCustomItemServerTapeJob.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISPutOrPostCustomItemServerTapeJob.class, getClass().getClassLoader());
    // The key is prefixed with the ServerShopperWebV3 qualifier, so it resolves to that qualified
    // server rather than to a plain ISInstacartServer binding.
    mShopperWebV3Server = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperWebV3()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPutOrPostCustomItemServerTapeJob.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPutOrPostCustomItemServerTapeJob.class, getClass().getClassLoader());
    // Requested under a members key so that the fields declared on ISRelentlessTapeJob are filled
    // as well.
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPutOrPostCustomItemServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set, not the get set, because this class only injects fields
    // and builds no instances.
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(mShopperWebV3Server);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPutOrPostCustomItemServerTapeJob object) {
    object.mApplication = mApplication.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.mShopperWebV3Server = mShopperWebV3Server.get();
    object.mOrderApi = mOrderApi.get();
    // The parent's fields are filled last, after this class's four fields.
    supertype.injectMembers(object);
  }

}
