/*
 * Dagger members injector for ISPSReceiptTakePhotoCardViewHolder, whose only own injected field is
 * the lazy color filter cache. attach resolves that binding and the superclass binding from the
 * Linker, getDependencies lists both as members-injection dependencies, and injectMembers sets the
 * field and then delegates to the ISPSCardViewHolder injector, so attach has to run first.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Do not modify - this is a generated class used to provide dependency injection binding resolution
 * when using the dagger framework for Android.
 */
public final class ISPSReceiptTakePhotoCardViewHolder$$InjectAdapter extends Binding<ISPSReceiptTakePhotoCardViewHolder> implements MembersInjector<ISPSReceiptTakePhotoCardViewHolder> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSReceiptTakePhotoCardViewHolder$$InjectAdapter() {
    // The null provide key makes this an inject-only binding for existing instances, and false
    // marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptTakePhotoCardViewHolder", false, ISPSReceiptTakePhotoCardViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSReceiptTakePhotoCardViewHolder.class, getClass().getClassLoader());
    // The extra flags let the supertype binding resolve even if that class declares no injectable
    // members.
    supertype = (Binding<ISPSCardViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSReceiptTakePhotoCardViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSReceiptTakePhotoCardViewHolder object) {
    // Only the Lazy handle is assigned, so the cache is not obtained until get() is called.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    supertype.injectMembers(object);
  }

}
