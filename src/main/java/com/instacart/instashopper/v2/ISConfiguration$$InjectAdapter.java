package com.instacart.instashopper.v2;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code dagger.internal.Binding}s of members/com.instacart.instashopper.v2.ISConfiguration.
 */
public final class ISConfiguration$$InjectAdapter extends Binding<ISConfiguration> implements Provider<ISConfiguration> {
  private Binding<ISApplication> application;

  public ISConfiguration$$InjectAdapter() {
    // The third argument false marks the binding as not a singleton here, so each get() builds a
    // new instance that rereads preferences.
    super("com.instacart.instashopper.v2.ISConfiguration", "members/com.instacart.instashopper.v2.ISConfiguration", false, ISConfiguration.class);
  }

  /**
   * Links bindings required to create and inject bindings for this key.
   * This method is invoked by the injector before it calls any of the
   * {@code getBindings} or {@code getDependencies} methods.
   */
  @Override public void attach(Linker linker) {
    // The key is the fully qualified name of ISApplication; moving or renaming that class breaks
    // this lookup.
    application = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISConfiguration.class, getClass().getClassLoader());
  }

  /**
   * Retrieves the transitive dependencies of this binding. This requires that at
   * least this binding has been linked.
   *
   * @param getBindings this binding's transitive dependencies are added to
   *      this collection.
   * @param injectMembersBindings the transitive members-injection bindings
   *      of this binding's transitive dependencies are added to this
   *      collection. Note that this does <strong>not</strong> include
   *      bindings for this binding's direct dependencies.
   *      {@link InjectAdapter} does not inject directly.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  /**
   * Creates a new instance and injects its dependencies. When this method is
   * called, this binding's dependencies will have been injected.
   */
  @Override public ISConfiguration get() {
    // application is null until attach has run.
    ISConfiguration result = new ISConfiguration(application.get());
    return result;
  }

}
