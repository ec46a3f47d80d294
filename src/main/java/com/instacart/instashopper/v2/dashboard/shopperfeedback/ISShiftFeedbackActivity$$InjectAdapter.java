package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject annotated members.
 *
 */
public final class ISShiftFeedbackActivity$$InjectAdapter extends Binding<ISShiftFeedbackActivity>
      implements Provider<ISShiftFeedbackActivity>, MembersInjector<ISShiftFeedbackActivity> {
  /**
   * Resolved in attach. These bindings provide the activity's injected fields and its base class's
   * members.
   */
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISDbApi> mDbApi;
  private Binding<ISBaseActivity> supertype;

  public ISShiftFeedbackActivity$$InjectAdapter() {
    // The first key provides instances and the second injects members. false marks the binding as
    // not a singleton.
    super("com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackActivity", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackActivity", false, ISShiftFeedbackActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ServerShopperApi qualifier so it resolves to the same qualified server
    // as the annotated field.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISShiftFeedbackActivity.class, getClass().getClassLoader());
    mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISShiftFeedbackActivity.class, getClass().getClassLoader());
    // Requested under the members/ key so the fields declared in ISBaseActivity are injected as
    // well.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISShiftFeedbackActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies for the given {@code Binding}.
   * Add the types of the {@code Binding}'s dependencies to either
   * {@code getBindings} or {@code injectMembersBindings}, depending on
   * which objects the binding is responsible for injecting. This
   * information is used to compute the transitive closure of all
   * bindings necessary for a given root.
   * <p>
   * Injected fields and method parameters should be added to {@code
   * injectMembersBindings}, not {@code getBindings}. The provided
   * fields of {@code this} are unsupported and should not be modified.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings because they fill fields. None of them is a
    // constructor argument.
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(mDbApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class this {@code Binding}
   * is responsible for injecting.
   */
  @Override
  public ISShiftFeedbackActivity get() {
    // Created with the no-argument constructor and then filled in through injectMembers.
    ISShiftFeedbackActivity result = new ISShiftFeedbackActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the dependencies of {@code object}'s members. This method is
   * guaranteed to only be invoked once per object per Injector. The
   * receiving method (almost always {@code super.injectMembers(object)}
   * if we extend) should also be invoked only once for any given object.
   */
  @Override
  public void injectMembers(ISShiftFeedbackActivity object) {
    // The subclass fields are assigned first, then the base activity's members are injected
    // through the supertype binding.
    object.mShopperApiServer = mShopperApiServer.get();
    object.mDbApi = mDbApi.get();
    supertype.injectMembers(object);
  }
}
