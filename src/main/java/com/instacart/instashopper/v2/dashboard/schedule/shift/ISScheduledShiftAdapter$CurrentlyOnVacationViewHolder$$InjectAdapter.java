package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$CurrentlyOnVacationViewHolder
 */
public final class ISScheduledShiftAdapter$CurrentlyOnVacationViewHolder$$InjectAdapter extends Binding<ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder>
		implements MembersInjector<ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder> {
	/**
	 * Binding for the holder's single injected field, mApplication.
	 */
	private Binding<ISApplication> mApplication;

	public ISScheduledShiftAdapter$CurrentlyOnVacationViewHolder$$InjectAdapter() {
		// The key must match the nested class name, including the $ separator.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$CurrentlyOnVacationViewHolder", false, ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Looked up by the fully qualified ISApplication type name; the holder class is passed as
		// the requester.
		mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mApplication);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder object) {
		// Direct assignment, so mApplication in the holder must stay visible to this package.
		object.mApplication = mApplication.get();
	}
}
