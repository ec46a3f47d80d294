package com.instacart.instashopper.v2.item.adapter;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing a member injector for {@code
 * public class ISItemInlineReplaceCustomerChoiceViewHolder extends
 * RecyclerView.ViewHolder}.  This "injects" members of the class, but does not provide values to be
 * injected itself.  The members are annotated for injection in the class, or its superclasses.
 */
public final class ISItemInlineReplaceCustomerChoiceViewHolder$$InjectAdapter extends Binding<ISItemInlineReplaceCustomerChoiceViewHolder> implements MembersInjector<ISItemInlineReplaceCustomerChoiceViewHolder> {
  /**
   * Fills ILEventBus into the view holder's mEventBus. This binding provides no value of its own.
   */
  private Binding<ILEventBus> mEventBus;

  public ISItemInlineReplaceCustomerChoiceViewHolder$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceCustomerChoiceViewHolder", false, ISItemInlineReplaceCustomerChoiceViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    // The binding is looked up by the fully qualified name of ILEventBus, so moving or renaming
    // that class changes this key.
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISItemInlineReplaceCustomerChoiceViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency so the linker resolves it before injectMembers
    // runs.
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISItemInlineReplaceCustomerChoiceViewHolder object) {
    // Only valid after attach has set mEventBus.
    object.mEventBus = mEventBus.get();
  }
}
