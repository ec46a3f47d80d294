/*
 * Dagger binding that builds and field-injects ISEarningsLandingAdapter. During graph linking,
 * attach looks up a binding for each of the five injected types, and getDependencies reports them
 * as member-injection dependencies so the graph can check them. injectMembers then copies one
 * value from each binding into the matching package-visible field, and get combines a no-argument
 * construction with that injection. attach must run before injectMembers or get, because the
 * binding fields stay null until then.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

public final class ISEarningsLandingAdapter$$InjectAdapter extends Binding<ISEarningsLandingAdapter>
    implements MembersInjector<ISEarningsLandingAdapter>, Provider<ISEarningsLandingAdapter> {

  private Binding<ISDateUtil> mDateUtil;

  private Binding<ILEventBus> mBus;

  private Binding<Locale> mLocale;

  private Binding<ISDbApi> mDbApi;

  private Binding<ISFeatureApi> mFeatureApi;

  public ISEarningsLandingAdapter$$InjectAdapter() {
    // The first key lets the graph provide whole instances and the second serves members-only
    // injection. The false marks the binding as not a singleton, so each get call yields a new
    // adapter.
    super("com.instacart.instashopper.v2.earnings.ISEarningsLandingAdapter", "members/com.instacart.instashopper.v2.earnings.ISEarningsLandingAdapter", false, ISEarningsLandingAdapter.class);
  }

  /**
   * Used internally to connect bindings during graph creation.
   *
   * @param linker the binding factory used to create unresolved bindings
   */
  @Override
  public void attach(Linker linker) {
    // Each lookup uses the type's fully qualified name as its key and ISEarningsLandingAdapter as
    // the requester, with this class's loader for resolving the binding.
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISEarningsLandingAdapter.class, getClass().getClassLoader());
    mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISEarningsLandingAdapter.class, getClass().getClassLoader());
    mLocale = (Binding<Locale>) linker.requestBinding("java.util.Locale", ISEarningsLandingAdapter.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISEarningsLandingAdapter.class, getClass().getClassLoader());
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISEarningsLandingAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally discover dependencies and dependents.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLocale);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(mFeatureApi);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ISEarningsLandingAdapter object) {
    // Every value comes from its binding's get, so the scope of each binding decides whether
    // instances are shared with other injected classes.
    object.mDateUtil = mDateUtil.get();
    object.mBus = mBus.get();
    object.mLocale = mLocale.get();
    object.mDbApi = mDbApi.get();
    object.mFeatureApi = mFeatureApi.get();
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public ISEarningsLandingAdapter get() {
    ISEarningsLandingAdapter result = new ISEarningsLandingAdapter();
    injectMembers(result);
    return result;
  }

}
