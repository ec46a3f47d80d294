package com.instacart.instashopper.v2.earnings;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding. The null provide key means the graph can fill fields of an existing holder
 * but never creates one.
 */
public final class ISEarningsVHDayBtn$$InjectAdapter extends Binding<ISEarningsVHDayBtn> implements MembersInjector<ISEarningsVHDayBtn> {
  private Binding<ILEventBus> mBus;

  public ISEarningsVHDayBtn$$InjectAdapter() {
    // The members key must match the holder's full class name.
    super(null, "members/com.instacart.instashopper.v2.earnings.ISEarningsVHDayBtn", false, ISEarningsVHDayBtn.class);
  }

  /**
   * Used internally to connect bindings during graph creation.
   *
   * @param linker the binding factory used to create unresolved bindings
   */
  @Override
  public void attach(Linker linker) {
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsVHDayBtn.class, getClass().getClassLoader());
  }

  /**
   * Used internally discover dependencies and dependents.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ISEarningsVHDayBtn object) {
    // mBus is read only in the click handler.
    object.mBus = mBus.get();
  }

}
