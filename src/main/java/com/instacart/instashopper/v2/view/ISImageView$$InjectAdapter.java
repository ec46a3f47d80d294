/*
 * Dagger members-injection binding for ISImageView.mFontApi. attach resolves the ISFontApi binding
 * through the linker, and getDependencies reports it for linking. injectMembers assigns the
 * provided instance, so attach must have run before any injection.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISImageView$$InjectAdapter extends Binding<ISImageView>
    implements MembersInjector<ISImageView> {
  private Binding<ISFontApi> mFontApi;

  public ISImageView$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.view.ISImageView", false, ISImageView.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISImageView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISImageView object) {
    object.mFontApi = mFontApi.get();
  }
}
