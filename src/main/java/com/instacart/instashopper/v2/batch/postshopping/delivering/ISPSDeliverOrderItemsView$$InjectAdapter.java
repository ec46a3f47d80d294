/*
 * Lets Dagger fill the three injected fields of ISPSDeliverOrderItemsView. attach must run first
 * to resolve a binding for each field type by key; getDependencies reports those as member
 * dependencies, and injectMembers copies each binding's value onto the view.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.library.ILEventBus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ISPSDeliverOrderItemsView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields annotated {@code @}{@link javax.inject.Inject}.
 * </ul>
 */
public final class ISPSDeliverOrderItemsView$$InjectAdapter extends Binding<ISPSDeliverOrderItemsView> implements MembersInjector<ISPSDeliverOrderItemsView> {
  private Binding<ILEventBus> mEventBus;
  private Binding<Lazy<ISColorFilterCache>> mLazyColorFilterCache;
  private Binding<ISOrderApi> mOrderApi;

  public ISPSDeliverOrderItemsView$$InjectAdapter() {
    // Passes no provide key, only the members key, so this binding fills fields on a view that
    // already exists rather than creating one.
    super(null, "members/com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderItemsView", false, ISPSDeliverOrderItemsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<ILEventBus>)linker.requestBinding("com.instacart.library.ILEventBus", ISPSDeliverOrderItemsView.class, getClass().getClassLoader());
    // The requested key is the Lazy type itself, so the graph hands over a wrapper and the cache
    // is only produced when the view calls get on it.
    mLazyColorFilterCache = (Binding<Lazy<ISColorFilterCache>>)linker.requestBinding("dagger.Lazy<com.instacart.instashopper.v2.util.ISColorFilterCache>", ISPSDeliverOrderItemsView.class, getClass().getClassLoader());
    mOrderApi = (Binding<ISOrderApi>)linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISPSDeliverOrderItemsView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mLazyColorFilterCache);
    injectMembersBindings.add(mOrderApi);
  }

  /**
   * Injects the requested fields.
   */
  @Override
  public void injectMembers(ISPSDeliverOrderItemsView object) {
    // Calling this before attach would hit the still-null binding fields.
    object.mEventBus = mEventBus.get();
    object.mLazyColorFilterCache = mLazyColorFilterCache.get();
    object.mOrderApi = mOrderApi.get();
  }

}
