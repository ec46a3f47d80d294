package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.network.ISInstacartServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for subinjections of {@code @Inject}, {@code @Provides}, etc.
 */
public final class ISPerfMetricsSpeedDataActivity$$InjectAdapter extends Binding<ISPerfMetricsSpeedDataActivity> implements MembersInjector<ISPerfMetricsSpeedDataActivity>, Provider<ISPerfMetricsSpeedDataActivity> {
  /**
   * Both are null until attach links them, so injectMembers cannot run before linking.
   */
  private Binding<ISInstacartServer> mShopperApiServer;
  private Binding<ISBaseActivity> supertype;

  public ISPerfMetricsSpeedDataActivity$$InjectAdapter() {
    // The first key provides the activity itself and the second injects its members. NOT_SINGLETON
    // means each get() builds a new activity.
    super("com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataActivity", "members/com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataActivity", NOT_SINGLETON, ISPerfMetricsSpeedDataActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the ServerShopperApi qualifier, so only the server bound under it fills the
    // field. An unqualified ISInstacartServer does not match.
    mShopperApiServer = (Binding<ISInstacartServer>) linker.requestBinding("@com.instacart.instashopper.v2.network.ServerShopperApi()/com.instacart.instashopper.v2.network.ISInstacartServer", ISPerfMetricsSpeedDataActivity.class, getClass().getClassLoader());
    // Requests members injection for the superclass, so fields declared in ISBaseActivity are
    // filled too.
    supertype = (Binding<ISBaseActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseActivity", ISPerfMetricsSpeedDataActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a list of dependencies that the provider
   * has called "attach" on
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies only. get() builds the activity with the no-argument
    // constructor.
    injectMembersBindings.add(mShopperApiServer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Get the desired instance, with the appropriate scoping.
   */
  @Override
  public ISPerfMetricsSpeedDataActivity get() {
    ISPerfMetricsSpeedDataActivity result = new ISPerfMetricsSpeedDataActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertypes, going down the hierarchy.
   */
  @Override
  public void injectMembers(ISPerfMetricsSpeedDataActivity object) {
    // This class's field is set first, then the superclass's fields.
    object.mShopperApiServer = mShopperApiServer.get();
    supertype.injectMembers(object);
  }
}
