/*
 * Supplies field injection for the drawer menu row holder through Dagger's binding graph. attach
 * looks up bindings for the font API and for the members of the parent view holder superclass.
 * getDependencies reports both so the linker can resolve them. injectMembers then sets the font
 * field and delegates to the superclass binding. attach must run before injectMembers, because the
 * binding fields stay null until then.
 */
package com.instacart.instashopper.v2.batch.drawer;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.instacart.instashopper.v2.util.ISFontApi;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class ISDrawerDriverMenuHolder$$InjectAdapter extends Binding<ISDrawerDriverMenuHolder> implements MembersInjector<ISDrawerDriverMenuHolder> {
  private Binding<ISFontApi> fontApi;
  private Binding<ParentViewHolder> supertype;

  public ISDrawerDriverMenuHolder$$InjectAdapter() {
    super(null, "members/com.instacart.instashopper.v2.batch.drawer.ISDrawerDriverMenuHolder", false, ISDrawerDriverMenuHolder.class);
  }

  @Override public void attach(Linker linker) {
    fontApi = (Binding<ISFontApi>) linker.requestBinding("com.instacart.instashopper.v2.util.ISFontApi", ISDrawerDriverMenuHolder.class, getClass().getClassLoader());
    // The trailing flags let the superclass have no injectable members without failing the link.
    supertype = (Binding<ParentViewHolder>) linker.requestBinding("members/com.bignerdranch.expandablerecyclerview.ParentViewHolder", ISDrawerDriverMenuHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fontApi);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ISDrawerDriverMenuHolder object) {
    object.fontApi = fontApi.get();
    supertype.injectMembers(object);
  }

}
