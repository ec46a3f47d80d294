/*
 * Dagger 1 binding that creates ISReplaceReasonActivity and fills its injected field. attach
 * requests the repo binding and the base item activity's members binding, and getDependencies
 * reports both as member dependencies. injectMembers sets orientationCompletedRepoApi and then
 * delegates to the supertype binding so inherited fields are injected too. attach must run before
 * get or injectMembers, because both binding fields start null.
 */
package com.instacart.instashopper.v2.item;

import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ISReplaceReasonActivity$$InjectAdapter extends Binding<ISReplaceReasonActivity> implements MembersInjector<ISReplaceReasonActivity>, Provider<ISReplaceReasonActivity> {
	private Binding<ISOrientationCompletedRepoApi> orientationCompletedRepoApi;

	private Binding<ISBaseItemActivity> supertype;

	public ISReplaceReasonActivity$$InjectAdapter() {
		// Registers the provide key and members key for the activity; as NOT_SINGLETON, each get
		// builds a new instance.
		super("com.instacart.instashopper.v2.item.ISReplaceReasonActivity", "members/com.instacart.instashopper.v2.item.ISReplaceReasonActivity", NOT_SINGLETON, ISReplaceReasonActivity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		orientationCompletedRepoApi = (Binding<ISOrientationCompletedRepoApi>)linker.requestBinding("com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi", ISReplaceReasonActivity.class, getClass().getClassLoader());
		supertype = (Binding<ISBaseItemActivity>)linker.requestBinding("members/com.instacart.instashopper.v2.item.ISBaseItemActivity", ISReplaceReasonActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(orientationCompletedRepoApi);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ISReplaceReasonActivity get() {
		// A new activity is created and fully injected on every call.
		ISReplaceReasonActivity result = new ISReplaceReasonActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ISReplaceReasonActivity object) {
		object.orientationCompletedRepoApi = orientationCompletedRepoApi.get();
		// The subclass field is set first, then the base class's injections run.
		supertype.injectMembers(object);
	}

}
