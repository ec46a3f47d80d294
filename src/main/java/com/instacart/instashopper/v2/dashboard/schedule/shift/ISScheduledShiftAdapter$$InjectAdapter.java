package com.instacart.instashopper.v2.dashboard.schedule.shift;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter
 */
public final class ISScheduledShiftAdapter$$InjectAdapter extends Binding<ISScheduledShiftAdapter>
		implements MembersInjector<ISScheduledShiftAdapter> {
	/**
	 * Binding for the adapter's one injected field, resolved in attach.
	 */
	private Binding<ISFeatureApi> mISFeatureApi;

	public ISScheduledShiftAdapter$$InjectAdapter() {
		// The members key must be "members/" plus the exact class name. A null provide key means
		// only fields are injected, and false means not a singleton.
		super(null, "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter", false, ISScheduledShiftAdapter.class);
	}

	/**
	 * Used internally to link bindings/provider together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// The requested key is the fully qualified type name of the field; renaming ISFeatureApi
		// requires changing this string.
		mISFeatureApi = (Binding<ISFeatureApi>) linker.requestBinding("com.instacart.instashopper.v2.experiment.ISFeatureApi", ISScheduledShiftAdapter.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mISFeatureApi);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * Note that this method does NOT inject constructors, only fields and methods.
	 */
	@Override public void injectMembers(ISScheduledShiftAdapter object) {
		// Assigns the field directly, so mISFeatureApi must stay non-private and in this package.
		object.mISFeatureApi = mISFeatureApi.get();
	}
}
