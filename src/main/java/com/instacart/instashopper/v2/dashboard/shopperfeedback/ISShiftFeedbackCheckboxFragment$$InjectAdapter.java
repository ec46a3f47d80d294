/*
 * Dagger binding that creates and fills an ISShiftFeedbackCheckboxFragment. attach must run first:
 * it asks the linker for the ILEventBus binding and for the members binding of
 * ISBaseFeedbackFragment. getDependencies reports both as member-injection dependencies.
 * injectMembers sets mBus and then delegates to the supertype binding, so inherited fields are
 * injected too.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISShiftFeedbackCheckboxFragment$$InjectAdapter extends Binding<ISShiftFeedbackCheckboxFragment> implements MembersInjector<ISShiftFeedbackCheckboxFragment>, Provider<ISShiftFeedbackCheckboxFragment> {
  private Binding<ILEventBus> mBus;
  private Binding<ISBaseFeedbackFragment> supertype;

  public ISShiftFeedbackCheckboxFragment$$InjectAdapter() {
    // The first two strings are the provide key and the members key, and false marks this binding
    // as not a singleton.
    super("com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCheckboxFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCheckboxFragment", false, ISShiftFeedbackCheckboxFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISShiftFeedbackCheckboxFragment.class, getClass().getClassLoader());
    // The false flag lets the base class have no injected members of its own without the request
    // failing.
    supertype = (Binding<ISBaseFeedbackFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISBaseFeedbackFragment", ISShiftFeedbackCheckboxFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISShiftFeedbackCheckboxFragment get() {
    // The fragment is built with its no-argument constructor and injected at once, so get never
    // returns a fragment whose mBus is unset.
    ISShiftFeedbackCheckboxFragment result = new ISShiftFeedbackCheckboxFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISShiftFeedbackCheckboxFragment object) {
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
