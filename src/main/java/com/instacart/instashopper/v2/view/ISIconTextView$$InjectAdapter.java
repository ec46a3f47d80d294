/*
 * Dagger members-injection binding that fills ISIconTextView.mFontApi. attach asks the linker for
 * the ISFontApi binding by its key. getDependencies reports that binding so the graph links it.
 * injectMembers then copies the provided instance into the field, which needs attach to have run
 * first.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISIconTextView$$InjectAdapter extends Binding<ISIconTextView>
    implements MembersInjector<ISIconTextView> {
  private Binding<ISFontApi> mFontApi;

  public ISIconTextView$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.view.ISIconTextView", false, ISIconTextView.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISIconTextView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISIconTextView object) {
    object.mFontApi = mFontApi.get();
  }
}
