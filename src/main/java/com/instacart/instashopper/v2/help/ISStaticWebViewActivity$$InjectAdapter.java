/*
 * Dagger binding for ISStaticWebViewActivity. attach requests the ISConfiguration binding and the
 * ISBaseActivity members binding. getDependencies reports both for linking. get or injectMembers
 * sets mConfiguration and then defers to the base-class binding. Subclass adapters reach this
 * class through their supertype binding.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify!
 */
@SuppressWarnings("unchecked")
public final class ISStaticWebViewActivity$$InjectAdapter extends Binding<ISStaticWebViewActivity> implements MembersInjector<ISStaticWebViewActivity>, Provider<ISStaticWebViewActivity> {
  /**
   * Supplies the configuration that onCreate reads for API base URLs and the access token.
   */
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISBaseActivity> supertype;

  public ISStaticWebViewActivity$$InjectAdapter() {
    super("com.instacart.instashopper.v2.help.ISStaticWebViewActivity", "members/com.instacart.instashopper.v2.help.ISStaticWebViewActivity", false, ISStaticWebViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISStaticWebViewActivity.class, getClass().getClassLoader());
    // Requested as a members-only binding; the base class need not declare injectable fields.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISStaticWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISStaticWebViewActivity get() {
    // Builds a plain instance and injects it the same way an externally created activity would be.
    ISStaticWebViewActivity result = new ISStaticWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISStaticWebViewActivity object) {
    // Runs before the base fields are filled; subclass adapters call this method through their
    // supertype binding.
    object.mConfiguration = mConfiguration.get();
    supertype.injectMembers(object);
  }

}
