/*
 * Creates and injects ISReceiptScanActivity. attach requests a binding for a lazy
 * ISColorFilterCache and the members binding of ISBaseScanActivity. get builds a new activity and
 * injects it, and injectMembers sets the lazy cache field and then delegates to the supertype
 * binding so the base-class fields are filled too. attach must run before get or injectMembers,
 * since both bindings start out null.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISReceiptScanActivity$$InjectAdapter extends Binding<ISReceiptScanActivity>
    implements MembersInjector<ISReceiptScanActivity>, Provider<ISReceiptScanActivity> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISBaseScanActivity> supertype;

  public ISReceiptScanActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.scan.ISReceiptScanActivity<T>", "members/com.instacart.instashopper.v2.scan.ISReceiptScanActivity", false, ISReceiptScanActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISReceiptScanActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseScanActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.scan.ISBaseScanActivity", ISReceiptScanActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISReceiptScanActivity get() {
    ISReceiptScanActivity result = new ISReceiptScanActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISReceiptScanActivity object) {
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // The supertype step fills the fields declared in ISBaseScanActivity, which this adapter does
    // not set itself.
    supertype.injectMembers(object);
  }

}
