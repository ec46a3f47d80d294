/*
 * Lets Dagger fill the three @Inject fields of ISDatePickerView. The linker calls attach to look
 * up a binding for each field type by its fully qualified name. getDependencies reports those
 * bindings as needed for member injection, and injectMembers then copies each binding's current
 * value into the view. attach must have run first, or the binding fields are still null.
 */
package com.instacart.instashopper.v2.view;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * inject members
 **/
public final class ISDatePickerView$$InjectAdapter extends Binding<ISDatePickerView>
        implements MembersInjector<ISDatePickerView> {
  private Binding<ISFontApi> mFontUtil;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISDateUtil> mDateUtil;

  public ISDatePickerView$$InjectAdapter() {
    // A null provide key plus a members/ key make this a members-only binding, not a provider of
    // the view itself; false means it is not a singleton.
    super(null, "members/com.instacart.instashopper.v2.view.ISDatePickerView", false, ISDatePickerView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mFontUtil = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISDatePickerView.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISDatePickerView.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISDatePickerView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFontUtil);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mDateUtil);
  }

  @Override
  public void injectMembers(ISDatePickerView object) {
    object.mFontUtil = mFontUtil.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mDateUtil = mDateUtil.get();
  }

}
