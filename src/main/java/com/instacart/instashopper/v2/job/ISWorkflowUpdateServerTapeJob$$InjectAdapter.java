package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISWorkflowUpdateServerTapeJob>} implementation which satisfies Dagger's
 * infrastructure requirements including: Injecting the members of ISWorkflowUpdateServerTapeJob and
 * its supertype.
 *
 * @generated
 */
public final class ISWorkflowUpdateServerTapeJob$$InjectAdapter extends Binding<ISWorkflowUpdateServerTapeJob> implements MembersInjector<ISWorkflowUpdateServerTapeJob> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISRelentlessTapeJob> supertype;

  public ISWorkflowUpdateServerTapeJob$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.job.ISWorkflowUpdateServerTapeJob", NOT_SINGLETON, ISWorkflowUpdateServerTapeJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISWorkflowUpdateServerTapeJob.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISWorkflowUpdateServerTapeJob.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISWorkflowUpdateServerTapeJob.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISWorkflowUpdateServerTapeJob.class, getClass().getClassLoader());
    supertype = (Binding<ISRelentlessTapeJob>) linker.requestBinding("members/com.instacart.instashopper.v2.job.ISRelentlessTapeJob", ISWorkflowUpdateServerTapeJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at compile time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the members of the given ISWorkflowUpdateServerTapeJob and of its supertype.
   */
  @Override
  @SuppressWarnings("ReferenceEquality")
  public void injectMembers(ISWorkflowUpdateServerTapeJob object) {
    object.mShopperApiServer = mShopperApiServer.get();
    object.mDateUtil = mDateUtil.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mTrueTime = mTrueTime.get();
    supertype.injectMembers(object);
  }
}
