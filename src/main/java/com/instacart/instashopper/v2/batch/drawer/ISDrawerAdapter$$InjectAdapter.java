/*
 * Supplies field injection for the drawer adapter through Dagger's binding graph. attach asks the
 * linker for bindings to the database API, the application and the members of the expandable
 * adapter superclass. getDependencies reports all three as members-injection dependencies so the
 * linker can resolve and check them as a group. injectMembers then fills the two fields and hands
 * the same object to the superclass binding. attach has to run before injectMembers, because the
 * binding fields stay null until then.
 */
package com.instacart.instashopper.v2.batch.drawer;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISDbApi;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class ISDrawerAdapter$$InjectAdapter extends Binding<ISDrawerAdapter> implements MembersInjector<ISDrawerAdapter> {
  private Binding<ISDbApi> dbApi;
  private Binding<ISApplication> app;
  private Binding<ExpandableRecyclerAdapter> supertype;

  public ISDrawerAdapter$$InjectAdapter() {
    // No provide key is passed, so this binding can only inject members and never creates
    // instances; false marks it as not a singleton.
    super(null, "members/com.instacart.instashopper.v2.batch.drawer.ISDrawerAdapter", false, ISDrawerAdapter.class);
  }

  @Override public void attach(Linker linker) {
    dbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISDrawerAdapter.class, getClass().getClassLoader());
    app = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISDrawerAdapter.class, getClass().getClassLoader());
    // The trailing flags let the superclass have no injectable members of its own without failing
    // the link.
    supertype = (Binding<ExpandableRecyclerAdapter>) linker.requestBinding("members/com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter", ISDrawerAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dbApi);
    injectMembersBindings.add(app);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ISDrawerAdapter object) {
    object.dbApi = dbApi.get();
    object.app = app.get();
    // The subclass fields are filled first, then any members declared by the superclass.
    supertype.injectMembers(object);
  }

}
