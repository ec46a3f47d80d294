package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$ScheduledShiftViewHolder
 */
public final class ISScheduledShiftAdapter$ScheduledShiftViewHolder$$InjectAdapter extends Binding<ISScheduledShiftAdapter.ScheduledShiftViewHolder>
		implements MembersInjector<ISScheduledShiftAdapter.ScheduledShiftViewHolder> {
	/**
	 * One binding per injected field in ScheduledShiftViewHolder: the database api, the
	 * application and the feature api.
	 */
	private Binding<ISDbApi> mDbApi;
	private Binding<ISApplication> mApplication;
	private Binding<ISFeatureApi> mFeatureApi;

	public ISScheduledShiftAdapter$ScheduledShiftViewHolder$$InjectAdapter() {
		// The key names the nested class with $. Not a singleton, and only members are injected.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$ScheduledShiftViewHolder", false, ISScheduledShiftAdapter.ScheduledShiftViewHolder.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Keys are fully qualified type names. mDbApi supplies the driver whose role count decides
		// whether roles are shown.
		mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISScheduledShiftAdapter.ScheduledShiftViewHolder.class, getClass().getClassLoader());
		mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISScheduledShiftAdapter.ScheduledShiftViewHolder.class, getClass().getClassLoader());
		mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISScheduledShiftAdapter.ScheduledShiftViewHolder.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three bindings are listed as member dependencies for graph checks.
		injectMembersBindings.add(mDbApi);
		injectMembersBindings.add(mApplication);
		injectMembersBindings.add(mFeatureApi);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter.ScheduledShiftViewHolder object) {
		// Direct assignment, so these holder fields must stay non-private.
		object.mDbApi = mDbApi.get();
		object.mApplication = mApplication.get();
		object.mFeatureApi = mFeatureApi.get();
	}
}
