package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$FooterViewHolder
 */
public final class ISScheduledShiftAdapter$FooterViewHolder$$InjectAdapter extends Binding<ISScheduledShiftAdapter.FooterViewHolder>
		implements MembersInjector<ISScheduledShiftAdapter.FooterViewHolder> {
	/**
	 * One binding per injected field in FooterViewHolder. All four are used in its constructor, so
	 * all must resolve before it runs.
	 */
	private Binding<ISApplication> mApplication;
	private Binding<ISDbApi> mDbApi;
	private Binding<ISFeatureApi> mFeatureApi;
	private Binding<ILEventBus> mEventBus;

	public ISScheduledShiftAdapter$FooterViewHolder$$InjectAdapter() {
		// The key names the nested class with $. Not a singleton, and only members are injected.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$FooterViewHolder", false, ISScheduledShiftAdapter.FooterViewHolder.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Keys are fully qualified type names. ISDbApi and ISFeatureApi are read in the footer
		// constructor right after injection.
		mApplication = (Binding<ISApplication>) linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISScheduledShiftAdapter.FooterViewHolder.class, getClass().getClassLoader());
		mDbApi = (Binding<ISDbApi>) linker.requestBinding("com.instacart.instashopper.v2.api.ISDbApi", ISScheduledShiftAdapter.FooterViewHolder.class, getClass().getClassLoader());
		mFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISScheduledShiftAdapter.FooterViewHolder.class, getClass().getClassLoader());
		mEventBus = (Binding<ILEventBus>) linker.requestBinding("com.instacart.library.ILEventBus", ISScheduledShiftAdapter.FooterViewHolder.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Reports all four bindings as member dependencies so the graph can check them, for
		// example for cycles.
		injectMembersBindings.add(mApplication);
		injectMembersBindings.add(mDbApi);
		injectMembersBindings.add(mFeatureApi);
		injectMembersBindings.add(mEventBus);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter.FooterViewHolder object) {
		// Fields are assigned directly and must stay non-private in the holder.
		object.mApplication = mApplication.get();
		object.mDbApi = mDbApi.get();
		object.mFeatureApi = mFeatureApi.get();
		object.mEventBus = mEventBus.get();
	}
}
