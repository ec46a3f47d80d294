/*
 * Dagger binding that both creates and field-injects ISPSCompletedActivity. attach must run first:
 * it asks the Linker for one binding per injected field plus the base class's members binding.
 * getDependencies reports those same six bindings to the graph. get builds a fresh activity with
 * the no-argument constructor and hands it to injectMembers. injectMembers copies a value from
 * each field binding into the activity, then lets the base class binding fill the inherited
 * fields.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for {@link ISPSCompletedActivity}.
 */
public final class ISPSCompletedActivity$$InjectAdapter extends Binding<ISPSCompletedActivity> implements MembersInjector<ISPSCompletedActivity>, Provider<ISPSCompletedActivity> {
  private Binding<ISFontApi> mFontApi;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISTapeJobQueue> mJobQueue;
  private Binding<ISToolbarEnvController> mToolbarEnvController;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISBaseHelperActivity> supertype;

  public ISPSCompletedActivity$$InjectAdapter() {
    // Registers under both the plain key and the members/ key, not as a singleton, so each get
    // call yields a new activity.
    super("com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity", "members/com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity", false, ISPSCompletedActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISPSCompletedActivity.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSCompletedActivity.class, getClass().getClassLoader());
    mJobQueue = (Binding<ISTapeJobQueue>) linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISPSCompletedActivity.class, getClass().getClassLoader());
    mToolbarEnvController = (Binding<ISToolbarEnvController>) linker.requestBinding("com.instacart.instashopper.v2.view.ISToolbarEnvController", ISPSCompletedActivity.class, getClass().getClassLoader());
    // The key names the Lazy wrapper, so the activity receives a handle and obtains the color
    // filter cache only when it first calls get on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSCompletedActivity.class, getClass().getClassLoader());
    // The members/ key asks only for injection of ISBaseHelperActivity's fields, not for a way to
    // construct that class.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISPSCompletedActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete list of transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into the get set, since every one is used only from
    // injectMembers.
    injectMembersBindings.add(mFontApi);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mJobQueue);
    injectMembersBindings.add(mToolbarEnvController);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPSCompletedActivity get() {
    ISPSCompletedActivity result = new ISPSCompletedActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPSCompletedActivity object) {
    object.mFontApi = mFontApi.get();
    object.mOrderApi = mOrderApi.get();
    object.mJobQueue = mJobQueue.get();
    object.mToolbarEnvController = mToolbarEnvController.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // Runs after the subclass fields are set, so inherited fields are filled last.
    supertype.injectMembers(object);
  }

}
