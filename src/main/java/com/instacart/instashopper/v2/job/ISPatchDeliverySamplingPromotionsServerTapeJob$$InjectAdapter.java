/*
 * Dagger members-injection binding for ISPatchDeliverySamplingPromotionsServerTapeJob. It resolves
 * the date utility, the qualified shopper server and the parent job's members binding in attach.
 * getDependencies reports those three bindings. injectMembers copies them into the job's
 * package-private fields and then calls the parent binding. attach must run first, since the
 * Binding fields stay null until it does.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.util.ISDateUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A manifest of {@code @Inject}-annotated constructors and fields.
 */
public final class ISPatchDeliverySamplingPromotionsServerTapeJob$$InjectAdapter extends Binding<ISPatchDeliverySamplingPromotionsServerTapeJob> implements MembersInjector<ISPatchDeliverySamplingPromotionsServerTapeJob> {
  private Binding<ISDateUtil> mDateUtil;
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISPatchDeliverySamplingPromotionsServerTapeJob$$InjectAdapter() {
    // Members-only key with a null provide key: this adapter fills fields on an existing job and
    // never constructs one; false means not a singleton.
    super(null, "members/com.instacart.instashopper.v2.job.ISPatchDeliverySamplingPromotionsServerTapeJob", false, ISPatchDeliverySamplingPromotionsServerTapeJob.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISPatchDeliverySamplingPromotionsServerTapeJob.class, getClass().getClassLoader());
    // The qualifier in the key ties this binding to fields marked ServerShopperApi.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPatchDeliverySamplingPromotionsServerTapeJob.class, getClass().getClassLoader());
    // The parent job's members binding, so fields injected in ISRelentlessTapeJob are filled as
    // well.
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISPatchDeliverySamplingPromotionsServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies and none are get bindings, since this adapter
    // only injects.
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPatchDeliverySamplingPromotionsServerTapeJob object) {
    object.mDateUtil = mDateUtil.get();
    object.mShopperApiServer = mShopperApiServer.get();
    // The subclass fields are assigned before the parent's injection runs.
    supertype.injectMembers(object);
  }

}
