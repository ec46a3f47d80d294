/*
 * Supplies ISFontApi to the injected field of ISBatchHeaderCell. attach resolves the binding
 * through the linker, and getDependencies lists it so that it is linked before use. injectMembers
 * copies the bound instance into the cell. If attach has not run, injectMembers dereferences a
 * null binding.
 */
package com.instacart.instashopper.v2.batch.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.instacart.instashopper.v2.batch.view.ISBatchHeaderCell}
 */
public final class ISBatchHeaderCell$$InjectAdapter extends Binding<ISBatchHeaderCell> implements MembersInjector<ISBatchHeaderCell> {
  private Binding<ISFontApi> mFontApi;

  public ISBatchHeaderCell$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.batch.view.ISBatchHeaderCell", false, ISBatchHeaderCell.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISBatchHeaderCell.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISBatchHeaderCell object) {
    object.mFontApi = mFontApi.get();
  }
}
