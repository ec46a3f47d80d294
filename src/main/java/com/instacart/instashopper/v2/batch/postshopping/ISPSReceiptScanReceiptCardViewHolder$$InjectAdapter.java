package com.instacart.instashopper.v2.batch.postshopping;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISPSReceiptScanReceiptCardViewHolder>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Provide keys for {@code ISPSReceiptScanReceiptCardViewHolder}.
 * <li>Return {@code ISPSReceiptScanReceiptCardViewHolder} instances with their {@code @Inject}
 *     annotated members injected per the Dagger contract.
 * </ul>
 */
public final class ISPSReceiptScanReceiptCardViewHolder$$InjectAdapter extends Binding<ISPSReceiptScanReceiptCardViewHolder> implements MembersInjector<ISPSReceiptScanReceiptCardViewHolder> {
  /**
   * Field injection fills the lazy color filter cache and then hands the inherited members to the
   * superclass binding.
   */
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISPSCardViewHolder> supertype;

  public ISPSReceiptScanReceiptCardViewHolder$$InjectAdapter() {
    // A null provide key makes this a members-only binding. Instances are built by
    // createViewHolder, and this adapter only fills their fields.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptScanReceiptCardViewHolder", NOT_SINGLETON, ISPSReceiptScanReceiptCardViewHolder.class);
  }

  /**
   * Used internally link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSReceiptScanReceiptCardViewHolder.class, getClass().getClassLoader());
    // With the last two flags false and true, the superclass may have no injectable members of its
    // own.
    supertype = (Binding<ISPSCardViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder", ISPSReceiptScanReceiptCardViewHolder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISPSReceiptScanReceiptCardViewHolder object) {
    // This stores the Lazy wrapper only; the cache itself is not created until get() is called on
    // it.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    // The class's own field is set first, then the superclass members.
    supertype.injectMembers(object);
  }

}
