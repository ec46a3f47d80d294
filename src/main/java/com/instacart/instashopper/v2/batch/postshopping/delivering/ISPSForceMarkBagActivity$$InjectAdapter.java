/*
 * Supplies the dependency-injection binding for ISPSForceMarkBagActivity. attach asks the linker
 * for one binding per injected field, plus a members-only binding for ISBaseHelperActivity.
 * getDependencies reports all of them as members-injection dependencies. injectMembers copies each
 * binding's value into the matching activity field and then hands the object to the supertype
 * binding. attach must run before get or injectMembers, because every binding field stays null
 * until then.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISPSForceMarkBagActivity$$InjectAdapter extends Binding<ISPSForceMarkBagActivity> implements MembersInjector<ISPSForceMarkBagActivity>, Provider<ISPSForceMarkBagActivity> {
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISTrueTime> mTrueTime;
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSForceMarkBagActivity$$InjectAdapter() {
    // The first key identifies the activity when it is provided, and the "members/" key identifies
    // it when only its fields are injected; the class argument records who requires the binding.
    super("com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSForceMarkBagActivity", "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSForceMarkBagActivity", false, ISPSForceMarkBagActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    // The key names Lazy<ISColorFilterCache> rather than the cache itself, so the activity
    // receives a handle and the cache is only resolved when that handle's get is called.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    mTrueTime = (Binding<ISTrueTime>) linker.requestBinding("com.instacart.instashopper.v2.util.ISTrueTime", ISPSForceMarkBagActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the base class, not for a way to
    // construct it, since the activity itself is the instance being filled.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSForceMarkBagActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into injectMembersBindings and none into getBindings, because the
    // activity receives everything through fields rather than constructor arguments.
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(mTrueTime);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSForceMarkBagActivity get() {
    // get builds a fresh activity with the no-argument constructor and then runs the same field
    // injection used for instances created elsewhere.
    ISPSForceMarkBagActivity result = new ISPSForceMarkBagActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSForceMarkBagActivity object) {
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mJobQueue = mJobQueue.get();
    object.mOrderApi = mOrderApi.get();
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.mTrueTime = mTrueTime.get();
    // The base class fields are filled last, after this class's six fields have been assigned.
    supertype.injectMembers(object);
  }

}
