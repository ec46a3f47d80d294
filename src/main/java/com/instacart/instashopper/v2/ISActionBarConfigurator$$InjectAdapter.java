/*
 * Lets Dagger build and field-inject ISActionBarConfigurator. attach resolves the Lazy
 * color-filter-cache binding, getDependencies reports it as a members dependency, and get
 * constructs an instance and then fills its field through injectMembers. attach must run before
 * get or injectMembers, since both read the binding it sets.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ISActionBarConfigurator>} implementation which creates
 * instances with the no-argument constructor and injects their members.
 *
 * This adapter also implements {@code MembersInjector<ISActionBarConfigurator>}, as
 * required by Dagger's strict field injection mechanism.
 */
public final class ISActionBarConfigurator$$InjectAdapter extends Binding<ISActionBarConfigurator> implements MembersInjector<ISActionBarConfigurator>, Provider<ISActionBarConfigurator> {
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;

  public ISActionBarConfigurator$$InjectAdapter() {
    // The provide key and the members key both name the class. The false flag marks it unscoped,
    // so each get builds a new instance.
    super("com.instacart.instashopper.v2.ISActionBarConfigurator", "members/com.instacart.instashopper.v2.ISActionBarConfigurator", false, ISActionBarConfigurator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>)linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISActionBarConfigurator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLazyColorFilterCache);
  }

  @Override
  public ISActionBarConfigurator get() {
    ISActionBarConfigurator result = new ISActionBarConfigurator(/* no constructor parameters */);
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISActionBarConfigurator object) {
    // Stores the Lazy wrapper itself, so the color filter cache is only obtained when the
    // wrapper's get is first called.
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
  }
}
