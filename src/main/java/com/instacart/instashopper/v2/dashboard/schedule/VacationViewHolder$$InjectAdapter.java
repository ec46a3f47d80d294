package com.instacart.instashopper.v2.dashboard.schedule;

import com.instacart.instashopper.v2.ISApplication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} subclass for {@code com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder}.
 */
public final class VacationViewHolder$$InjectAdapter extends Binding<VacationViewHolder> implements MembersInjector<VacationViewHolder> {
  /**
   * Set in attach(). It stays null until the linker has run, so injectMembers must not be called
   * before attach.
   */
  private Binding<ISApplication> mApplication;

  public VacationViewHolder$$InjectAdapter() {
    // Passes no provide key and is not a singleton. This binding only fills fields on a holder
    // that already exists and never creates one.
    super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder", false, VacationViewHolder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", VacationViewHolder.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for member injection.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Registered as a members-injection dependency because the field is set after the holder is
    // constructed.
    injectMembersBindings.add(mApplication);
  }

  @Override
  public void injectMembers(VacationViewHolder object) {
    // Replaces the field with the ISApplication from the linked binding.
    object.mApplication = mApplication.get();
  }
}
