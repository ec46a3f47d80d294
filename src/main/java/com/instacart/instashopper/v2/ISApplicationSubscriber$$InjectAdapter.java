/*
 * Dagger binding for ISApplicationSubscriber that lets the object graph both create it and fill
 * its six injected fields. The linker first calls attach, which looks up one binding per field by
 * its fully qualified type name; getDependencies then reports those six so the graph can check and
 * link them. After linking, get builds a new instance and injectMembers copies each binding's
 * current value into the matching package-visible field. Calling get or injectMembers before
 * attach would dereference null binding fields and throw.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding is a collection of all of the parameters necessary for Dagger
 * to satisfy object instances for @Inject-annotated elements or elements
 * provided from a @Provides-annotated module method.
 *
 * Do not modify. Do not reference.
 */
public final class ISApplicationSubscriber$$InjectAdapter extends Binding<ISApplicationSubscriber> implements MembersInjector<ISApplicationSubscriber>, Provider<ISApplicationSubscriber> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISApplication> mApplication;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISOrderApi> mOrderApi;

  public ISApplicationSubscriber$$InjectAdapter() {
    // Registers under a provide key and a "members/" key so it can serve both construction and
    // members-only injection; the class argument names who requires the dependencies in graph
    // errors.
    super("com.instacart.instashopper.v2.ISApplicationSubscriber", "members/com.instacart.instashopper.v2.ISApplicationSubscriber", false, ISApplicationSubscriber.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup passes ISApplicationSubscriber.class as the requester and this adapter's class
    // loader, so the six bindings resolve in the same loader that defined the adapter.
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISApplicationSubscriber.class, getClass().getClassLoader());
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISApplicationSubscriber.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISApplicationSubscriber.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISApplicationSubscriber.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISApplicationSubscriber.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISApplicationSubscriber.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into getBindings, since the no-argument
    // constructor takes no injected parameters.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(mOrderApi);
  }

  @Override
  public ISApplicationSubscriber get() {
    // The constructor runs first and injectMembers then assigns every field from the linked
    // bindings, so the fields hold the graph's values when this returns.
    ISApplicationSubscriber result = new ISApplicationSubscriber();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISApplicationSubscriber object) {
    // Each get() asks the linked binding for a value at injection time, so the binding's own
    // scoping decides whether this field is shared or fresh.
    object.mEventBus = mEventBus.get();
    object.mApplication = mApplication.get();
    object.mDbApi = mDbApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mTrueTime = mTrueTime.get();
    object.mOrderApi = mOrderApi.get();
  }

}
