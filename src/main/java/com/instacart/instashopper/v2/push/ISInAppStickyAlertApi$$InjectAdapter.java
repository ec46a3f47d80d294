/*
 * Lets Dagger build ISInAppStickyAlertApi through bindings for its dependencies. attach looks up
 * five bindings from the Linker by key string. getDependencies reports four of them as constructor
 * inputs and the URL router as a member input. get builds the object through its constructor and
 * then calls injectMembers to set mUrlRouter. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.push;

import android.view.WindowManager;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} for {@link com.instacart.instashopper.v2.push.ISInAppStickyAlertApi} objects.
 */
public final class ISInAppStickyAlertApi$$InjectAdapter extends Binding<ISInAppStickyAlertApi> implements MembersInjector<ISInAppStickyAlertApi>, Provider<ISInAppStickyAlertApi> {
  private Binding<ISPushDbApi> pushDbApiBinding;
  private Binding<ISApplication> appBinding;
  private Binding<Lazy<WindowManager>> windowManagerLazyBinding;
  private Binding<ISOrderApi> orderApiBinding;
  private Binding<ISApplicationUrlRouter> mUrlRouterBinding;

  public ISInAppStickyAlertApi$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true to mark the binding as a
    // singleton so the graph keeps one instance, and the class that requires it.
    super("com.instacart.instashopper.v2.push.ISInAppStickyAlertApi", "members/com.instacart.instashopper.v2.push.ISInAppStickyAlertApi", true, ISInAppStickyAlertApi.class);
  }

  @Override
  public void attach(Linker linker) {
    this.appBinding = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISInAppStickyAlertApi.class, ISInAppStickyAlertApi$$InjectAdapter.class.getClassLoader());
    this.windowManagerLazyBinding = (Binding<Lazy<WindowManager>>) linker.requestBinding("dagger.Lazy<android.view.WindowManager>", ISInAppStickyAlertApi.class, ISInAppStickyAlertApi$$InjectAdapter.class.getClassLoader());
    this.pushDbApiBinding = (Binding<ISPushDbApi>) linker.requestBinding("com.instacart.instashopper.v2.push.ISPushDbApi", ISInAppStickyAlertApi.class, ISInAppStickyAlertApi$$InjectAdapter.class.getClassLoader());
    this.orderApiBinding = (Binding<ISOrderApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISOrderApi", ISInAppStickyAlertApi.class, ISInAppStickyAlertApi$$InjectAdapter.class.getClassLoader());
    this.mUrlRouterBinding = (Binding<ISApplicationUrlRouter>) linker.requestBinding("com.instacart.instashopper.v2.util.ISApplicationUrlRouter", ISInAppStickyAlertApi.class, ISInAppStickyAlertApi$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appBinding);
    getBindings.add(windowManagerLazyBinding);
    getBindings.add(pushDbApiBinding);
    getBindings.add(orderApiBinding);
    // The router goes in the second set because it is assigned to a field after construction, not
    // passed to the constructor.
    injectMembersBindings.add(mUrlRouterBinding);
  }

  @Override
  public ISInAppStickyAlertApi get() {
    // The argument order must match the constructor: application, lazy window manager, push
    // database API, then order API.
    ISInAppStickyAlertApi result = new ISInAppStickyAlertApi(appBinding.get(), windowManagerLazyBinding.get(), pushDbApiBinding.get(), orderApiBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISInAppStickyAlertApi object) {
    object.mUrlRouter = mUrlRouterBinding.get();
  }

}
