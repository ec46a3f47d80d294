/*
 * Dagger 1 binding that creates ISSwipePaymentManualEntryWarningDialogFragment instances and fills
 * their injected fields. attach looks up the two bindings this class needs through the Linker, and
 * getDependencies reports them for graph checks. get and injectMembers then use them: the event
 * bus is set directly, and the base class members are handed to the superclass binding.
 */
package com.instacart.instashopper.v2.batch;

import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISSwipePaymentManualEntryWarningDialogFragment$$InjectAdapter extends Binding<ISSwipePaymentManualEntryWarningDialogFragment>
    implements Provider<ISSwipePaymentManualEntryWarningDialogFragment>, MembersInjector<ISSwipePaymentManualEntryWarningDialogFragment> {
    private Binding<ILEventBus> mBus;

    private Binding<ISBaseDialogFragment> supertype;

    public ISSwipePaymentManualEntryWarningDialogFragment$$InjectAdapter() {
        // Both the provide key and the members key name the fragment. false marks the binding as
        // not a singleton, so each get() yields a new fragment.
        super("com.instacart.instashopper.v2.batch.ISSwipePaymentManualEntryWarningDialogFragment", "members/com.instacart.instashopper.v2.batch.ISSwipePaymentManualEntryWarningDialogFragment", false, ISSwipePaymentManualEntryWarningDialogFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        mBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISSwipePaymentManualEntryWarningDialogFragment.class, getClass().getClassLoader());
        // The trailing false, true request the base class members binding without requiring it to
        // have injectable fields, and as a library binding.
        supertype = (Binding<ISBaseDialogFragment>) linker.requestBinding("members/com.instacart.instashopper.v2.fragments.ISBaseDialogFragment", ISSwipePaymentManualEntryWarningDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ISSwipePaymentManualEntryWarningDialogFragment get() {
        ISSwipePaymentManualEntryWarningDialogFragment result = new ISSwipePaymentManualEntryWarningDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ISSwipePaymentManualEntryWarningDialogFragment object) {
        object.mBus = mBus.get();
        supertype.injectMembers(object);
    }

}
