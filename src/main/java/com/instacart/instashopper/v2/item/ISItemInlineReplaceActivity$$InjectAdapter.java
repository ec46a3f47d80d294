/*
 * Dagger binding that creates ISItemInlineReplaceActivity and fills its injected fields. attach
 * resolves the two field bindings and the parent-class members binding, getDependencies reports
 * them to the graph, and injectMembers sets this class's two fields before handing the object to
 * the parent binding. attach has to run before get or injectMembers, because until then the three
 * Binding fields are still null.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISItemInlineReplaceActivity$$InjectAdapter extends Binding<ISItemInlineReplaceActivity> implements MembersInjector<ISItemInlineReplaceActivity>, Provider<ISItemInlineReplaceActivity> {

  private Binding<ISAnalyticsApi> mAnalyticsApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  /**
   * Binding used only to inject the fields declared on ISBaseItemActivity, so the parent's own
   * adapter fills them.
   */
  private Binding<ISBaseItemActivity> supertype;

  public ISItemInlineReplaceActivity$$InjectAdapter() {
    // The first key is for providing the type and the second, prefixed "members/", is for field
    // injection only; false marks it as not a singleton, so each get() builds a new activity.
    super("com.instacart.instashopper.v2.item.ISItemInlineReplaceActivity", "members/com.instacart.instashopper.v2.item.ISItemInlineReplaceActivity", false, ISItemInlineReplaceActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalyticsApi = (Binding<ISAnalyticsApi>) linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISItemInlineReplaceActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISItemInlineReplaceActivity.class, getClass().getClassLoader());
    // The "members/" key asks for field injection of the parent class, not for building an
    // instance of it.
    supertype = (Binding<ISBaseItemActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.item.ISBaseItemActivity", ISItemInlineReplaceActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings and none into getBindings, because the activity is
    // built with its no-argument constructor and everything else arrives by field injection.
    injectMembersBindings.add(mAnalyticsApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISItemInlineReplaceActivity get() {
    ISItemInlineReplaceActivity result = new ISItemInlineReplaceActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISItemInlineReplaceActivity object) {
    object.mAnalyticsApi = mAnalyticsApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // The parent's fields are filled after this class's two fields.
    supertype.injectMembers(object);
  }

}
