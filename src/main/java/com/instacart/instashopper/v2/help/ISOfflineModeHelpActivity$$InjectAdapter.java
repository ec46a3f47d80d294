/*
 * Dagger binding that creates and fills ISOfflineModeHelpActivity instances. The linker calls
 * attach first to resolve the two bindings this adapter needs. getDependencies then reports both
 * as members-injection dependencies so they get linked as well. After that, get or injectMembers
 * sets the activity's lazy color-filter cache field and passes the same object to the
 * base-activity binding for its inherited fields.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify!
 */
@SuppressWarnings("unchecked")
public final class ISOfflineModeHelpActivity$$InjectAdapter extends Binding<ISOfflineModeHelpActivity> implements MembersInjector<ISOfflineModeHelpActivity>, Provider<ISOfflineModeHelpActivity> {
  /**
   * Binding for the Lazy wrapper, not the cache itself, so the cache is built only when the
   * activity first calls get() on it.
   */
  private Binding<Lazy<ISColorFilterCache>> mColorFilterCache;
  /**
   * Members-injection binding of ISBaseActivity, used to fill the fields the activity inherits.
   */
  private Binding<ISBaseActivity> supertype;

  public ISOfflineModeHelpActivity$$InjectAdapter() {
    // The first key serves provision and the second serves members injection; false means each
    // get() builds a new activity rather than a singleton.
    super("com.instacart.instashopper.v2.help.ISOfflineModeHelpActivity", "members/com.instacart.instashopper.v2.help.ISOfflineModeHelpActivity", false, ISOfflineModeHelpActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mColorFilterCache = (Binding<Lazy<ISColorFilterCache>>) linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISOfflineModeHelpActivity.class, getClass().getClassLoader());
    // The trailing arguments request the base class binding without requiring it to have
    // injectable fields.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISOfflineModeHelpActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mColorFilterCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOfflineModeHelpActivity get() {
    ISOfflineModeHelpActivity result = new ISOfflineModeHelpActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOfflineModeHelpActivity object) {
    object.mColorFilterCache = mColorFilterCache.get();
    // Subclass fields are set first, then the base class chain runs on the same object.
    supertype.injectMembers(object);
  }

}
