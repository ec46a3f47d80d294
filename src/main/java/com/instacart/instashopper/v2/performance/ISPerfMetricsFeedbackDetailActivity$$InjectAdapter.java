/*
 * Binding that resolves and injects the dependencies of the feedback-detail activity for the
 * Dagger runtime. attach asks the linker for two bindings: the ISInstacartServer qualified with
 * ServerShopperApi, and the members binding of ISBaseActivity. getDependencies reports both as
 * member dependencies. injectMembers fills the activity's own field and then lets the supertype
 * binding inject the inherited members. attach must run before get or injectMembers, since both
 * fields stay null until then.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger inject binder for classes requiring {@link javax.inject.Inject} annotated members.
 */
public final class ISPerfMetricsFeedbackDetailActivity$$InjectAdapter
    extends Binding<ISPerfMetricsFeedbackDetailActivity>
    implements MembersInjector<ISPerfMetricsFeedbackDetailActivity>,
               Provider<ISPerfMetricsFeedbackDetailActivity> {
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISBaseActivity> supertype;

  public ISPerfMetricsFeedbackDetailActivity$$InjectAdapter() {
    // The arguments give the provider key, the members key, a false flag, and the class being
    // bound.
    super("com.instacart.instashopper.v2.performance.ISPerfMetricsFeedbackDetailActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsFeedbackDetailActivity", false, ISPerfMetricsFeedbackDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string includes the qualifier, so it must match how the server binding is declared,
    // or no binding will be found.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPerfMetricsFeedbackDetailActivity.class, getClass().getClassLoader());
    // Requests the base-class members binding, so that fields inherited from ISBaseActivity are
    // injected too.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISPerfMetricsFeedbackDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISPerfMetricsFeedbackDetailActivity get() {
    ISPerfMetricsFeedbackDetailActivity result = new ISPerfMetricsFeedbackDetailActivity();
    // A provided instance goes through the same member injection as one created by the system.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISPerfMetricsFeedbackDetailActivity object) {
    object.mShopperApiServer = mShopperApiServer.get();
    // The subclass field is set first, then the inherited fields are delegated to the supertype
    // binding.
    supertype.injectMembers(object);
  }

}
