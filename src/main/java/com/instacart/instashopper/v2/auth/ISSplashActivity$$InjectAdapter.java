/*
 * Lets Dagger create and member-inject ISSplashActivity by looking up bindings through string
 * keys. attach resolves the four field bindings plus the members binding of ISBaseHelperActivity,
 * and getDependencies reports them so the graph can check and link them. injectMembers then copies
 * each binding's value into the activity's package-visible fields and hands the object to the
 * superclass injector. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISServerRequestApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<ISSplashActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of ISSplashActivity
 * </ul>
 * 
 * @see ISSplashActivity
 */
public final class ISSplashActivity$$InjectAdapter extends Binding<ISSplashActivity> implements Provider<ISSplashActivity>,
    MembersInjector<ISSplashActivity> {
  private Binding<ISServerRequestApi> mServerRequestApi;
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISSplashActivity$$InjectAdapter() {
    // The first key lets the activity be provided and the second lets an existing instance be
    // member-injected; NOT_SINGLETON means each get() builds a new activity.
    super("com.instacart.instashopper.v2.auth.ISSplashActivity", "members/com.instacart.instashopper.v2.auth.ISSplashActivity", NOT_SINGLETON, ISSplashActivity.class);
  }

  /**
   * Used internally link bindings/provides together at runtime.
   */
  @Override
  public void attach(Linker linker) {
    mServerRequestApi = (Binding<ISServerRequestApi>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerRequestApi", ISSplashActivity.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISSplashActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISSplashActivity.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISSplashActivity.class, getClass().getClassLoader());
    // Passing false lets ISBaseHelperActivity have no @Inject fields of its own without the lookup
    // failing.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISSplashActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are reported as members-injection dependencies because they are only used to fill
    // fields, never to call a constructor.
    injectMembersBindings.add(mServerRequestApi);
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of ISSplashActivity.
   * 
   * @return fully-injected ISSplashActivity.
   */
  @Override
  public ISSplashActivity get() {
    // Uses the no-argument constructor, then fills the fields on the new instance.
    ISSplashActivity result = new ISSplashActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Populates ISSplashActivity's {@code @Inject} fields.  Ignores injectable
   * constructor.
   */
  @Override
  public void injectMembers(ISSplashActivity object) {
    object.mServerRequestApi = mServerRequestApi.get();
    object.mFeatureApi = mFeatureApi.get();
    object.mDbApi = mDbApi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    // The superclass fields are filled after this class's own four.
    supertype.injectMembers(object);
  }
}
