/*
 * Dagger binding for ISPaperworkWebViewActivity. attach resolves an event bus, a preferences
 * object qualified with Nux and the members binding of ISStaticWebViewActivity. getDependencies
 * lists all three for linking. get builds the activity and injectMembers fills its two own fields,
 * then hands off to the parent adapter, which fills mConfiguration and in turn the ISBaseActivity
 * fields.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify!
 */
@SuppressWarnings("unchecked")
public final class ISPaperworkWebViewActivity$$InjectAdapter extends Binding<ISPaperworkWebViewActivity> implements MembersInjector<ISPaperworkWebViewActivity>, Provider<ISPaperworkWebViewActivity> {
  private Binding<ILEventBus> mEventBus;
  private Binding<ISSharedPreferences> mSharedPrefs;
  private Binding<ISStaticWebViewActivity> supertype;

  public ISPaperworkWebViewActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.help.ISPaperworkWebViewActivity", "members/com.instacart.instashopper.v2.help.ISPaperworkWebViewActivity", false, ISPaperworkWebViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISPaperworkWebViewActivity.class, getClass().getClassLoader());
    // The @...Nux() prefix in the key selects the ISSharedPreferences binding carrying the Nux
    // qualifier, which matches the field's @Nux annotation; an unqualified preferences binding is
    // not used here.
    mSharedPrefs = (Binding<ISSharedPreferences>) linker.requestBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", ISPaperworkWebViewActivity.class, getClass().getClassLoader());
    // The parent is ISStaticWebViewActivity, not ISBaseActivity, so the injection chain passes
    // through that activity's own adapter.
    supertype = (Binding<ISStaticWebViewActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.help.ISStaticWebViewActivity", ISPaperworkWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mSharedPrefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPaperworkWebViewActivity get() {
    ISPaperworkWebViewActivity result = new ISPaperworkWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPaperworkWebViewActivity object) {
    object.mEventBus = mEventBus.get();
    object.mSharedPrefs = mSharedPrefs.get();
    // Must run after the two fields above are set, or at any point, since no step reads them; it
    // fills the inherited mConfiguration that onCreate later uses.
    supertype.injectMembers(object);
  }

}
