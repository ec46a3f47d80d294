/*
 * Dagger members-injection binding for ISShiftCellButton: attach resolves the ISFontApi binding
 * through the linker, getDependencies reports it as a members dependency, and injectMembers writes
 * the bound instance into the button's mFontApi field. attach must run before injectMembers, since
 * mFontApi stays null until then.
 */
package com.instacart.instashopper.v2.dashboard.schedule.old;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISShiftCellButton$$InjectAdapter extends Binding<ISShiftCellButton> implements MembersInjector<ISShiftCellButton> {
  private Binding<ISFontApi> mFontApi;

  public ISShiftCellButton$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.old.ISShiftCellButton", false, ISShiftCellButton.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISShiftCellButton.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISShiftCellButton object) {
    object.mFontApi = mFontApi.get();
  }
}
