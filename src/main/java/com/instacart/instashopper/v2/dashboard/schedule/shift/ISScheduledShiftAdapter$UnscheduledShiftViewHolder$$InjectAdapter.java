package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$UnscheduledShiftViewHolder
 */
public final class ISScheduledShiftAdapter$UnscheduledShiftViewHolder$$InjectAdapter extends Binding<ISScheduledShiftAdapter.UnscheduledShiftViewHolder>
		implements MembersInjector<ISScheduledShiftAdapter.UnscheduledShiftViewHolder> {
	/**
	 * Bindings for the two injected fields in UnscheduledShiftViewHolder.
	 */
	private Binding<ISApplication> mApplication;
	private Binding<ISFeatureApi> mFeatureApi;

	public ISScheduledShiftAdapter$UnscheduledShiftViewHolder$$InjectAdapter() {
		// The key names the nested class with $. Not a singleton, and only members are injected.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$UnscheduledShiftViewHolder", false, ISScheduledShiftAdapter.UnscheduledShiftViewHolder.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Keys are fully qualified type names; ISFeatureApi drives the pickup-schedule text and
		// visibility in setShiftDay.
		mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISScheduledShiftAdapter.UnscheduledShiftViewHolder.class, getClass().getClassLoader());
		mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISScheduledShiftAdapter.UnscheduledShiftViewHolder.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mApplication);
		injectMembersBindings.add(mFeatureApi);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter.UnscheduledShiftViewHolder object) {
		// Direct assignment, so mApplication and mFeatureApi must stay non-private in the holder.
		object.mApplication = mApplication.get();
		object.mFeatureApi = mFeatureApi.get();
	}
}
