/*
 * Wires dependencies into ISCustomerViewItemsActivity for the Dagger 1 object graph. attach must
 * run first, because it looks up bindings for the server dispatcher, the job queue and the
 * inherited members of ISBaseBatchActivity, and all three fields stay null until then.
 * getDependencies reports all three as members-injection dependencies and none as get
 * dependencies, since the activity is built with its no-argument constructor. get creates an
 * instance and passes it to injectMembers, which fills the two fields and then lets the superclass
 * binding inject the inherited members.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.batch.ISBaseBatchActivity;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.network.ISServerDispatcher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISCustomerViewItemsActivity$$InjectAdapter extends Binding<ISCustomerViewItemsActivity>
    implements MembersInjector<ISCustomerViewItemsActivity>, Provider<ISCustomerViewItemsActivity> {
  private Binding<ISServerDispatcher> mServerDispatcher;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISBaseBatchActivity> supertype;

  public ISCustomerViewItemsActivity$$InjectAdapter() {
    // The first key names the type for get, and the second is the members/ key under which members
    // injection is looked up. NOT_SINGLETON makes each get call build a new activity.
    super("com.instacart.instashopper.v2.delivery.ISCustomerViewItemsActivity", "members/com.instacart.instashopper.v2.delivery.ISCustomerViewItemsActivity", NOT_SINGLETON, ISCustomerViewItemsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mServerDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISCustomerViewItemsActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISCustomerViewItemsActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseBatchActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", ISCustomerViewItemsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mServerDispatcher);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISCustomerViewItemsActivity get() {
    ISCustomerViewItemsActivity result = new ISCustomerViewItemsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISCustomerViewItemsActivity object) {
    object.mServerDispatcher = mServerDispatcher.get();
    object.mJobQueue = mJobQueue.get();
    supertype.injectMembers(object);
  }

}
