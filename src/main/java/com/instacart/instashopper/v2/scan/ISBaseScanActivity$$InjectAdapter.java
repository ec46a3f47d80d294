package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code javax.inject.Provider} implementation for {@link ISBaseScanActivity}.
 */
public final class ISBaseScanActivity$$InjectAdapter extends Binding<ISBaseScanActivity> implements MembersInjector<ISBaseScanActivity> {
  private Binding<ISFeatureApi> mFeatureApi;
  private Binding<ISDemoModeApi> mDemoModeApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISBaseScanActivity$$InjectAdapter() {
    // There is no provider key, only the "members/" key, because instances are members-injected
    // and never constructed through this binding.
    super(null, "members/com.instacart.instashopper.v2.scan.ISBaseScanActivity", false, ISBaseScanActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name, so renaming or moving these types
    // requires these strings to change too.
    mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISBaseScanActivity.class, getClass().getClassLoader());
    mDemoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISBaseScanActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISBaseScanActivity.class, getClass().getClassLoader());
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISBaseScanActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mFeatureApi);
    injectMembersBindings.add(mDemoModeApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any inherited fields, which have not been injected already.
   * The given instance should have it's supertype injected by passing it to
   * a concrete adapter for the superclass.
   */
  @Override
  public void injectMembers(ISBaseScanActivity object) {
    object.mFeatureApi = mFeatureApi.get();
    object.mDemoModeApi = mDemoModeApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
