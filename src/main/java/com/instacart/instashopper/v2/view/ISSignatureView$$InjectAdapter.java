/*
 * Dagger members-injection binding for ISSignatureView. attach asks the Linker for the ISFontApi
 * binding, getDependencies reports it for linking, and injectMembers copies its value into the
 * view's mFontApi field. attach must run before injectMembers, or mFontApi is still null.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ISSignatureView$$InjectAdapter extends Binding<ISSignatureView> implements MembersInjector<ISSignatureView> {
  private Binding<ISFontApi> mFontApi;

  public ISSignatureView$$InjectAdapter() {
    // The null provide key and the "members/" key make this binding members-only, and false marks
    // it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.view.ISSignatureView", false, ISSignatureView.class);
  }

  @Override
  public void attach(Linker linker) {
    mFontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISSignatureView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontApi);
  }

  @Override
  public void injectMembers(ISSignatureView object) {
    object.mFontApi = mFontApi.get();
  }

}
