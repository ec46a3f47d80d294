/*
 * Wires the map activity into Dagger's runtime linker. attach resolves a lazy color filter cache
 * binding and the base batch activity's members binding. getDependencies reports both as
 * member-injection dependencies. injectMembers sets the lazy field, then hands the object to the
 * supertype binding so inherited fields are filled too. get creates a fresh activity and runs the
 * same injection, so attach must have run before either call.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISBatchMapActivity$$InjectAdapter extends Binding<ISBatchMapActivity> implements MembersInjector<ISBatchMapActivity>, Provider<ISBatchMapActivity> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISBaseBatchActivity> supertype;

  public ISBatchMapActivity$$InjectAdapter() {
    // The first key names the activity type and the second its members-only form; false marks the
    // binding as not a singleton.
    super("com.instacart.instashopper.v2.batch.ISBatchMapActivity", "members/com.instacart.instashopper.v2.batch.ISBatchMapActivity", false, ISBatchMapActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISBatchMapActivity.class, getClass().getClassLoader());
    // Requests the base class's members binding so that supertype.injectMembers can fill the
    // fields ISBaseBatchActivity declares.
    supertype = (Binding<ISBaseBatchActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.ISBaseBatchActivity", ISBatchMapActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISBatchMapActivity get() {
    ISBatchMapActivity result = new ISBatchMapActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISBatchMapActivity object) {
    // Only the Lazy wrapper is stored here; the cache is obtained when the activity first calls
    // get() on it.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    supertype.injectMembers(object);
  }

}
