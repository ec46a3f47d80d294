package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$EstimateHeaderViewHolder
 */
public final class ISScheduledShiftAdapter$EstimateHeaderViewHolder$$InjectAdapter extends Binding<ISScheduledShiftAdapter.EstimateHeaderViewHolder>
		implements MembersInjector<ISScheduledShiftAdapter.EstimateHeaderViewHolder> {
	/**
	 * One binding per injected field in EstimateHeaderViewHolder: the application and the event
	 * bus.
	 */
	private Binding<ISApplication> mApplication;
	private Binding<ILEventBus> mEventBus;

	public ISScheduledShiftAdapter$EstimateHeaderViewHolder$$InjectAdapter() {
		// The key uses the nested class name with $. Not a singleton, and only members are
		// injected.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$EstimateHeaderViewHolder", false, ISScheduledShiftAdapter.EstimateHeaderViewHolder.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Each request uses the field type's fully qualified name as its key, so a type rename
		// must be reflected here.
		mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISScheduledShiftAdapter.EstimateHeaderViewHolder.class, getClass().getClassLoader());
		mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISScheduledShiftAdapter.EstimateHeaderViewHolder.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mApplication);
		injectMembersBindings.add(mEventBus);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter.EstimateHeaderViewHolder object) {
		// Both fields are assigned directly and must stay non-private; they are set before the
		// holder's constructor binds views.
		object.mApplication = mApplication.get();
		object.mEventBus = mEventBus.get();
	}
}
