/*
 * Supplies the dependency injector with a way to fill the `mOrderApi` field of `ISBadgeTextView`.
 * `attach` must run first: it asks the linker for the `ISOrderApi` binding, `getDependencies`
 * reports that binding as a members-injection dependency, and `injectMembers` then copies the
 * bound instance into the view's field.
 */
package com.instacart.instashopper.v2.view.item;

import com.instacart.instashopper.v2.api.ISOrderApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISBadgeTextView$$InjectAdapter extends Binding<ISBadgeTextView> implements MembersInjector<ISBadgeTextView> {
  private Binding<ISOrderApi> mOrderApi;

  public ISBadgeTextView$$InjectAdapter() {
    // The null provider key and "members/" key mean this binding only injects fields into an
    // existing view; it never constructs one.
    super(null, "members/com.instacart.instashopper.v2.view.item.ISBadgeTextView", false, ISBadgeTextView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Until this runs, `mOrderApi` is null and `injectMembers` would fail.
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISBadgeTextView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOrderApi);
  }

  @Override
  public void injectMembers(ISBadgeTextView object) {
    object.mOrderApi = mOrderApi.get();
  }

}
