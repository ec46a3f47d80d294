package com.instacart.instashopper.v2.item.adapter;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing a member injector for {@code static class
 * ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder extends RecyclerView.ViewHolder}.  This "injects"
 * members of the class, but does not provide values to be injected itself.  The members are
 * annotated for injection in the class, or its superclasses.
 */
public final class ISItemInlineReplaceRefundAdapter$RefundOnlyViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder> implements MembersInjector<ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder> {
  /**
   * Fills ILEventBus into RefundOnlyViewHolder's mEventBus. This binding provides no value of its
   * own.
   */
  private Binding<ILEventBus> mEventBus;

  public ISItemInlineReplaceRefundAdapter$RefundOnlyViewHolder$$InjectAdapter() {
    // The key uses the binary name with '$' for the nested class, so renaming or moving either
    // class changes it.
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundAdapter$RefundOnlyViewHolder", false, ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Looked up by the fully qualified name of ILEventBus, which must match that class.
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency so it is resolved before injectMembers runs.
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder object) {
    // Only valid after attach has set mEventBus.
    object.mEventBus = mEventBus.get();
  }
}
