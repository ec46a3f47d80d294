package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISConfiguration;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ISFoodSafetyFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the type's dependencies
 * <li>Assigning unique keys to instances in a {@code Map<Key, Binding>}
 * </ul>
 *
 * <p>This class is instantiated by Dagger and should not be used directly by code.
 */
public final class ISFoodSafetyFragment$$InjectAdapter extends Binding<ISFoodSafetyFragment> implements MembersInjector<ISFoodSafetyFragment>, Provider<ISFoodSafetyFragment> {
  private Binding<ISConfiguration> mConfiguration;
  private Binding<ISWebFragment> supertype;

  public ISFoodSafetyFragment$$InjectAdapter() {
    // Provider key, members-injection key, not a singleton, and the class to instantiate.
    super("com.instacart.instashopper.v2.dashboard.ISFoodSafetyFragment", "members/com.instacart.instashopper.v2.dashboard.ISFoodSafetyFragment", false, ISFoodSafetyFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mConfiguration = (Binding<ISConfiguration>) linker.requestBinding("com.instacart.instashopper.v2.ISConfiguration", ISFoodSafetyFragment.class, getClass().getClassLoader());
    // Requested with library set to true, so this binding is not reported as unused.
    supertype = (Binding<ISWebFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.dashboard.ISWebFragment", ISFoodSafetyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go to members bindings only; the no-argument constructor needs nothing injected.
    injectMembersBindings.add(mConfiguration);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISFoodSafetyFragment get() {
    // Built with the default constructor, then fields are injected before the fragment is
    // returned.
    ISFoodSafetyFragment result = new ISFoodSafetyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISFoodSafetyFragment object) {
    // Subclass field first, then the superclass fields through supertype.
    object.mConfiguration = mConfiguration.get();
    supertype.injectMembers(object);
  }

}
