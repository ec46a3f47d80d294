/*
 * Dagger binding for ISItemScanActivity. attach looks up the binding for the lazy color filter
 * cache and the members binding of ISBaseScanActivity, and getDependencies reports both as member
 * dependencies. injectMembers fills the activity's own field and then hands the same object to the
 * superclass binding, so inherited fields are injected too; get builds an activity and injects it.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISItemScanActivity$$InjectAdapter extends Binding<ISItemScanActivity> implements MembersInjector<ISItemScanActivity>, Provider<ISItemScanActivity> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISBaseScanActivity> supertype;

  public ISItemScanActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.scan.ISItemScanActivity<T>", "members/com.instacart.instashopper.v2.scan.ISItemScanActivity", false, ISItemScanActivity.class);
  }

  @Override public void attach(Linker linker) {
    // Requests the Lazy wrapper rather than the cache itself, so the cache is created only when
    // the activity first calls get on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>)linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISItemScanActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseScanActivity>)linker.requestBinding("members/com.instacart.instashopper.v2.scan.ISBaseScanActivity", ISItemScanActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override public ISItemScanActivity get() {
    ISItemScanActivity result = new ISItemScanActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ISItemScanActivity object) {
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // Injects this class's field first, then delegates so the superclass binding fills inherited
    // fields.
    supertype.injectMembers(object);
  }
}
