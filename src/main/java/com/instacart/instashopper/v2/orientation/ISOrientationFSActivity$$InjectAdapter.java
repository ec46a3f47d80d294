/*
 * Dagger binding that builds ISOrientationFSActivity and fills its injected fields. attach looks
 * up the bindings for ISDbApi, ISOrientationCompletedRepoApi and the members of
 * ISBaseHelperActivity through the Linker, and getDependencies reports all three as
 * members-injection dependencies. get creates the activity with its no-argument constructor and
 * passes it to injectMembers. injectMembers sets the two fields on the activity and then lets the
 * base-class binding fill the fields inherited from ISBaseHelperActivity. attach must run before
 * get or injectMembers, because the three binding fields are null until then.
 */
package com.instacart.instashopper.v2.orientation;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Auto-generated code by Dagger annotation processor
 */
public final class ISOrientationFSActivity$$InjectAdapter extends Binding<ISOrientationFSActivity> implements MembersInjector<ISOrientationFSActivity>, Provider<ISOrientationFSActivity> {
  private Binding<ISDbApi> dbApi;
  private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;
  private Binding<ISBaseHelperActivity> supertype;

  public ISOrientationFSActivity$$InjectAdapter() {
    // The first key is the provide key and the "members/" key is the members-injection key. false
    // marks the binding as not a singleton, so each get() builds a new activity.
    super("com.instacart.instashopper.v2.orientation.ISOrientationFSActivity", "members/com.instacart.instashopper.v2.orientation.ISOrientationFSActivity", false, ISOrientationFSActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISOrientationFSActivity.class, getClass().getClassLoader());
    orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>) linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISOrientationFSActivity.class, getClass().getClassLoader());
    // The "members/" key asks for field injection only, not construction. The trailing flags let
    // the base class have no injectable fields.
    supertype = (Binding<ISBaseHelperActivity>) linker.requestBinding("members/com.instacart.instashopper.v2.ISBaseHelperActivity", ISOrientationFSActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dbApi);
    injectMembersBindings.add(orientationCompletedRepoApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ISOrientationFSActivity get() {
    ISOrientationFSActivity result = new ISOrientationFSActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ISOrientationFSActivity object) {
    object.dbApi = dbApi.get();
    object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
    // Runs after this class's own fields are set so that the fields declared by
    // ISBaseHelperActivity are filled on the same object.
    supertype.injectMembers(object);
  }

}
