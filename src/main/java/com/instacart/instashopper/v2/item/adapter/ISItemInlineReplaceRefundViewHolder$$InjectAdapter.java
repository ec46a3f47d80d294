package com.instacart.instashopper.v2.item.adapter;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members injector binding for {@link ISItemInlineReplaceRefundViewHolder}.
 */
public final class ISItemInlineReplaceRefundViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceRefundViewHolder> implements MembersInjector<ISItemInlineReplaceRefundViewHolder> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISItemInlineReplaceBaseViewHolder> supertype;

  public ISItemInlineReplaceRefundViewHolder$$InjectAdapter() {
    // The "members/" key and null provides key make this a members-only binding. It fills fields
    // of an existing instance and never constructs one.
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundViewHolder", NOT_SINGLETON, ISItemInlineReplaceRefundViewHolder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISItemInlineReplaceRefundViewHolder.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets the base class resolve even if it declares no
    // @Inject members of its own.
    supertype = (Binding<ISItemInlineReplaceBaseViewHolder>) linker.requestBinding("members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceBaseViewHolder", ISItemInlineReplaceRefundViewHolder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into injectMembersBindings, not getBindings, since they are satisfied after
    // construction. This matters for cycle detection.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override public void injectMembers(ISItemInlineReplaceRefundViewHolder object) {
    // The own field is set first, then the base class members are injected into the same object.
    object.mEventBus = mEventBus.get();
    supertype.injectMembers(object);
  }

}
