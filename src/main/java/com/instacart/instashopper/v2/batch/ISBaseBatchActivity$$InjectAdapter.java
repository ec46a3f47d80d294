/*
 * Fills the injected fields of the batch activity base class through Dagger. attach asks the
 * linker for a binding for each of the three injected fields and for the members binding of the
 * parent activity, and getDependencies reports those four bindings to the graph. injectMembers
 * then copies each binding's value into the activity and hands it on to the parent binding. attach
 * must run before injectMembers, because every binding field starts out null.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBaseBatchActivity$$InjectAdapter extends Binding<ISBaseBatchActivity> implements MembersInjector<ISBaseBatchActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<ISBaseActivity> supertype;

  public ISBaseBatchActivity$$InjectAdapter() {
    // The null provide key makes this binding inject members into an instance that already exists;
    // it never constructs one.
    super(null, "members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", false, ISBaseBatchActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsApi =
      (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISBaseBatchActivity.class, getClass().getClassLoader());
    mOrderApi =
      (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBaseBatchActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine =
            (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISBaseBatchActivity.class, getClass().getClassLoader());
    supertype =
            (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISBaseBatchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISBaseBatchActivity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    // This runs after this class's three fields are set, so the parent's injection completes the
    // inherited fields of the same object.
    supertype.injectMembers(object);
  }

}
