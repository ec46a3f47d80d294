/*
 * Wires field injection for ISLogExternalTree through Dagger. attach asks the Linker for bindings
 * of the three injected dependencies and for the members binding of the LogglyTree superclass.
 * getDependencies reports all four as members-injection dependencies. injectMembers copies each
 * resolved instance into the target and then lets the superclass binding fill its own fields.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.util;

import com.github.welbelor.timber.loggly.LogglyTree;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class ISLogExternalTree$$InjectAdapter extends Binding<ISLogExternalTree> implements MembersInjector<ISLogExternalTree> {

  private Binding<ISDbApi> dbApi;
  private Binding<ISDemoModeApi> demoModeApi;
  private Binding<ISServerDispatcher> serverDispatcher;
  private Binding<LogglyTree> supertype;

  public ISLogExternalTree$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing object and
    // never constructs one.
    super(null, "members/com.instacart.instashopper.v2.util.ISLogExternalTree", false, com.instacart.instashopper.v2.util.ISLogExternalTree.class);
  }

  @Override
  public void attach(Linker linker) {
    dbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISLogExternalTree.class, getClass().getClassLoader());
    demoModeApi = (Binding<ISDemoModeApi>) linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISLogExternalTree.class, getClass().getClassLoader());
    serverDispatcher = (Binding<ISServerDispatcher>) linker.requestBinding("com.instacart.instashopper.v2.network.ISServerDispatcher", ISLogExternalTree.class, getClass().getClassLoader());
    // mustHaveInjections is passed as false, so LogglyTree does not need to declare injected
    // members of its own.
    supertype = (Binding<LogglyTree>) linker.requestBinding("members/com.github.welbelor.timber.loggly.LogglyTree", ISLogExternalTree.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dbApi);
    injectMembersBindings.add(demoModeApi);
    injectMembersBindings.add(serverDispatcher);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ISLogExternalTree object) {
    object.dbApi = dbApi.get();
    object.demoModeApi = demoModeApi.get();
    object.serverDispatcher = serverDispatcher.get();
    // Inherited fields are filled after the subclass fields, through the superclass members
    // binding.
    supertype.injectMembers(object);
  }

}
