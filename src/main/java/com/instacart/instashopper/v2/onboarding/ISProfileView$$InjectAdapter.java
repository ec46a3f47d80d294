/*
 * Lets Dagger fill the two injected fields of ISProfileView. attach looks up the ISImageApi and
 * ILEventBus bindings by their class-name keys, getDependencies reports both as members-injection
 * dependencies, and injectMembers writes each binding's current value into the view's
 * package-visible fields. attach has to run before injectMembers, because the binding fields are
 * null until then.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISProfileView$$InjectAdapter extends Binding<ISProfileView> implements MembersInjector<ISProfileView> {
  private Binding<ISImageApi> mImageApi;
  private Binding<ILEventBus> mEventBus;

  public ISProfileView$$InjectAdapter() {
    // Offers members injection only, with no provides key and no singleton scope.
    super(null, "members/com.instacart.instashopper.v2.onboarding.ISProfileView", false, ISProfileView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mImageApi = (Binding<ISImageApi>) linker.requestBinding("com.instacart.instashopper.v2.image.ISImageApi", ISProfileView.class, getClass().getClassLoader());
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISProfileView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mImageApi);
    injectMembersBindings.add(mEventBus);
  }

  @Override
  public void injectMembers(ISProfileView object) {
    object.mImageApi = mImageApi.get();
    object.mEventBus = mEventBus.get();
  }

}
