/*
 * Injects the ISFontApi field of ISConversationSectionHeader. attach asks the linker for the
 * ISFontApi binding by its key, getDependencies reports that binding as a member-injection
 * dependency, and injectMembers copies its value into the view's field. attach has to run first,
 * because until then mFontApi is null.
 */
package com.instacart.instashopper.v2.customer.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISConversationSectionHeader$$InjectAdapter extends Binding<ISConversationSectionHeader> implements MembersInjector<ISConversationSectionHeader> {
  private Binding<ISFontApi> mFontApi;

  public ISConversationSectionHeader$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.customer.view.ISConversationSectionHeader", false, ISConversationSectionHeader.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISConversationSectionHeader.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }
  @Override
  public void injectMembers(ISConversationSectionHeader object) {
    object.mFontApi = mFontApi.get();
  }
}
