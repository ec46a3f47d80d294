/*
 * Lets Dagger fill an ISButtonCardCell's mFontApi field: attach asks the linker for the ISFontApi
 * binding, getDependencies reports it, and injectMembers writes its value into the cell's
 * package-visible field.
 */
package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISButtonCardCell>} implementation which satisfies
 * Dagger's infrastructure requirements including injecting fields.
 */
public final class ISButtonCardCell$$InjectAdapter extends Binding<ISButtonCardCell> implements MembersInjector<ISButtonCardCell> {
  private Binding<ISFontApi> mFontApi;

  public ISButtonCardCell$$InjectAdapter() {
    // The null provide key plus the members/ key means this binding only injects fields and never
    // constructs the cell; false means it is not a singleton.
    super(null, "members/com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell", false, com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISButtonCardCell.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISButtonCardCell object) {
    // Needs attach to have run first; until then mFontApi is null.
    object.mFontApi = mFontApi.get();
  }

}
