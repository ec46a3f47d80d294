/*
 * Supplies an ISPSDeliveryScanBagsController with its dependencies. attach resolves one binding
 * for each injected field plus a binding for the ISBaseScanController superclass members.
 * getDependencies reports those bindings, and injectMembers then writes the three fields before
 * handing the object to the superclass binding. attach must therefore run before injectMembers,
 * because the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.scan.ISBaseScanController;
import com.instacart.instashopper.v2.util.ISTrueTime;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * gen by dagger
 */
public final class ISPSDeliveryScanBagsController$$InjectAdapter extends Binding<ISPSDeliveryScanBagsController> implements MembersInjector<ISPSDeliveryScanBagsController> {
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISBaseScanController> supertype;

  public ISPSDeliveryScanBagsController$$InjectAdapter() {
    // The key has only the "members/" form and no provide key, so this binding injects fields into
    // an existing controller and never constructs one.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsController", false, ISPSDeliveryScanBagsController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSDeliveryScanBagsController.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSDeliveryScanBagsController.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSDeliveryScanBagsController.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider for it.
    supertype = (Binding<ISBaseScanController>) linker.requestBinding("members/com.instacart.instashopper.v2.scan.ISBaseScanController", ISPSDeliveryScanBagsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are listed as members-injection dependencies, so they are linked before this
    // binding is used.
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSDeliveryScanBagsController object) {
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mTrueTime = mTrueTime.get();
    // The superclass fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
