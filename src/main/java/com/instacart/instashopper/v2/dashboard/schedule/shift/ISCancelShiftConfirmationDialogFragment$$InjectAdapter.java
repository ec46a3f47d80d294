/*
 * Supplies and populates ISCancelShiftConfirmationDialogFragment instances for the Dagger object
 * graph by looking up bindings by name. The linker calls attach first to resolve the ISDbApi and
 * ISFeatureApi bindings. getDependencies then reports them as members-injection dependencies, and
 * get or injectMembers read from them. Until attach has run, both binding fields are null and
 * injection cannot succeed.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISCancelShiftConfirmationDialogFragment$$InjectAdapter extends Binding<ISCancelShiftConfirmationDialogFragment> implements MembersInjector<ISCancelShiftConfirmationDialogFragment>, Provider<ISCancelShiftConfirmationDialogFragment> {
  private Binding<ISDbApi> mDbApi;
  private Binding<ISFeatureApi> mFeatureApi;

  public ISCancelShiftConfirmationDialogFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix. The false
    // flag marks the binding as not a singleton, which matches get building a new fragment on each
    // call.
    super("com.instacart.instashopper.v2.dashboard.schedule.shift.ISCancelShiftConfirmationDialogFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISCancelShiftConfirmationDialogFragment", false, ISCancelShiftConfirmationDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISCancelShiftConfirmationDialogFragment.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISCancelShiftConfirmationDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mFeatureApi);
  }

  @Override
  public ISCancelShiftConfirmationDialogFragment get() {
    ISCancelShiftConfirmationDialogFragment result = new ISCancelShiftConfirmationDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISCancelShiftConfirmationDialogFragment object) {
    // This assigns whatever each resolved binding returns, and the fragment's onCreateView relies
    // on both fields being set.
    object.mDbApi = mDbApi.get();
    object.mFeatureApi = mFeatureApi.get();
  }
}
