/*
 * Wires ISPaperworkDialogFragment into Dagger's object graph. attach asks the linker for the
 * bindings of the four injected fields and of the base class's members, and getDependencies
 * reports them all as members-injection dependencies. injectMembers then reads each binding into
 * its field and hands the object to the base class's injector, while get builds a fresh fragment
 * and injects it. attach must run before get or injectMembers, since the binding fields start out
 * null.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.util.ISDateUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ISPaperworkDialogFragment>} implementation which:
 * <ul>
 * <li>Owns the dependency links between {@code ISPaperworkDialogFragment} and its
 *     dependencies.</li>
 * <li>Is a {@code javax.inject.Provider} for {@code ISPaperworkDialogFragment}.</li>
 * <li>Is a {@code dagger.MembersInjector} which injects dependencies into the
 *     fields of instances of {@code ISPaperworkDialogFragment}.</li>
 * </ul>
 */
public final class ISPaperworkDialogFragment$$InjectAdapter extends Binding<ISPaperworkDialogFragment> implements MembersInjector<ISPaperworkDialogFragment>, Provider<ISPaperworkDialogFragment> {
  private Binding<ISApplication> mApplication;
  private Binding<ISOrderApi> mOrderApi;
  private Binding<ISSharedPreferences> mSharedPrefs;
  private Binding<ISDateUtil> mDateUtil;
  private Binding<ISBaseDialogFragment> supertype;

  public ISPaperworkDialogFragment$$InjectAdapter() {
    // The first key is used to provide instances and the second to inject members; false means
    // instances are not kept as singletons.
    super("com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment", "members/com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment", false, ISPaperworkDialogFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISPaperworkDialogFragment.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPaperworkDialogFragment.class, getClass().getClassLoader());
    // The key carries the Nux qualifier, so this resolves the ISSharedPreferences bound under that
    // annotation rather than an unqualified one.
    mSharedPrefs = (Binding<ISSharedPreferences>) linker.requestBinding("@com.instacart.instashopper.v2.data.Nux()/com.instacart.instashopper.v2.data.ISSharedPreferences", ISPaperworkDialogFragment.class, getClass().getClassLoader());
    mDateUtil = (Binding<ISDateUtil>) linker.requestBinding("com.instacart.instashopper.v2.util.ISDateUtil", ISPaperworkDialogFragment.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseDialogFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseDialogFragment", ISPaperworkDialogFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because get calls a no-argument constructor; every dependency
    // is used only while injecting fields.
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mOrderApi);
    injectMembersBindings.add(mSharedPrefs);
    injectMembersBindings.add(mDateUtil);
    injectMembersBindings.add(supertype);
  }
  @Override
  public ISPaperworkDialogFragment get() {
    ISPaperworkDialogFragment result = new ISPaperworkDialogFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(ISPaperworkDialogFragment object) {
    object.mApplication = mApplication.get();
    object.mOrderApi = mOrderApi.get();
    object.mSharedPrefs = mSharedPrefs.get();
    object.mDateUtil = mDateUtil.get();
    // Fields of this class are set before the base class's fields are injected.
    supertype.injectMembers(object);
  }
}
