/*
 * Builds and fills ISItemPickDetailActivity through Dagger's binding API. attach asks the Linker
 * for one binding for each of the five injected fields, plus the members binding of
 * ISBaseItemActivity. getDependencies reports all six as members-injection dependencies.
 * injectMembers copies each binding's value into the matching activity field and then hands the
 * same object to the parent's binding. attach has to run before get or injectMembers, because
 * every binding field is null until it does.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the members of {@link ISItemPickDetailActivity}.
 */
public final class ISItemPickDetailActivity$$InjectAdapter extends Binding<ISItemPickDetailActivity> implements Provider<ISItemPickDetailActivity>, MembersInjector<ISItemPickDetailActivity> {
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISWorkflowStateMachine> mWorkflowStateMachine;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseItemActivity> supertype;

  public ISItemPickDetailActivity$$InjectAdapter() {
    // The first key provides the activity and the second injects its members. The false flag marks
    // the binding as non-singleton, so each get call builds a new activity.
    super("com.instacart.instashopper.v2.item.ISItemPickDetailActivity", "members/com.instacart.instashopper.v2.item.ISItemPickDetailActivity", false, ISItemPickDetailActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemPickDetailActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISItemPickDetailActivity.class, getClass().getClassLoader());
    mWorkflowStateMachine = (Binding<ISWorkflowStateMachine>) linker.requestBinding("com.instacart.instashopper.v2.model.ISWorkflowStateMachine", ISItemPickDetailActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISItemPickDetailActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISItemPickDetailActivity.class, getClass().getClassLoader());
    // A members-only key for the parent class, so the parent's own binding fills
    // ISBaseItemActivity's injected fields instead of this adapter repeating them.
    supertype = (Binding<ISBaseItemActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.item.ISBaseItemActivity", ISItemPickDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is a members-injection dependency and none goes into getBindings, because get
    // uses the no-argument constructor and takes no injected constructor arguments.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mWorkflowStateMachine);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISItemPickDetailActivity get() {
    // The new activity goes through the same field injection path as one created elsewhere.
    ISItemPickDetailActivity result = new ISItemPickDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISItemPickDetailActivity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mWorkflowStateMachine = mWorkflowStateMachine.get();
    object.mJobQueue = mJobQueue.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // The parent's fields are filled after this class's own five fields.
    supertype.injectMembers(object);
  }

}
