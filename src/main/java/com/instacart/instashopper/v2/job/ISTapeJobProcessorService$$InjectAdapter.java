/*
 * Dagger 1 binding that builds ISTapeJobProcessorService and fills its seven injected fields. The
 * linker first calls attach, which resolves one binding per dependency by its string key.
 * getDependencies then reports those bindings as members-injection dependencies. injectMembers
 * copies each binding's current value into the matching package-private field of the service, and
 * get constructs a service with its no-argument constructor before injecting it. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.instacart.instashopper.v2.job;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.library.ILEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} that creates {@code ISTapeJobProcessorService} instances
 * and injects its {@code @Inject}-annotated fields.
 */
public final class ISTapeJobProcessorService$$InjectAdapter extends Binding<ISTapeJobProcessorService>
		implements MembersInjector<ISTapeJobProcessorService>, Provider<ISTapeJobProcessorService> {
	private Binding<ILEventBus> mBus;
	private Binding<ISAnalyticsApi> mAnalyticsApi;
	private Binding<ISOfflineModeApi> mOfflineModeApi;
	private Binding<ISTapeJobQueue> mJobQueue;
	private Binding<Scheduler> mScheduleForTapeAccess;
	private Binding<ISDemoModeApi> mDemoModeApi;
	private Binding<ISApplication> mApplication;

	public ISTapeJobProcessorService$$InjectAdapter() {
		// Registers both a provide key and a "members/" key for the same class; NOT_SINGLETON
		// makes each get call build a new service.
		super("com.instacart.instashopper.v2.job.ISTapeJobProcessorService", "members/com.instacart.instashopper.v2.job.ISTapeJobProcessorService", NOT_SINGLETON, ISTapeJobProcessorService.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each request names the service as the requester and uses this adapter's class loader, so
		// the linker can resolve the key to a binding class.
		mBus = (Binding<ILEventBus>)linker.requestBinding("com.instacart.library.ILEventBus", ISTapeJobProcessorService.class, getClass().getClassLoader());
		mAnalyticsApi = (Binding<ISAnalyticsApi>)linker.requestBinding("com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi", ISTapeJobProcessorService.class, getClass().getClassLoader());
		mOfflineModeApi = (Binding<ISOfflineModeApi>)linker.requestBinding("com.instacart.instashopper.v2.network.ISOfflineModeApi", ISTapeJobProcessorService.class, getClass().getClassLoader());
		mJobQueue = (Binding<ISTapeJobQueue>)linker.requestBinding("com.instacart.instashopper.v2.job.ISTapeJobQueue", ISTapeJobProcessorService.class, getClass().getClassLoader());
		// The key is prefixed with the qualifier annotation, so it resolves only the Scheduler
		// bound under @ISSchedulerForTapeAccess, not an unqualified Scheduler.
		mScheduleForTapeAccess = (Binding<Scheduler>)linker.requestBinding("@com.instacart.instashopper.v2.api.ISSchedulerForTapeAccess()/io.reactivex.Scheduler", ISTapeJobProcessorService.class, getClass().getClassLoader());
		mDemoModeApi = (Binding<ISDemoModeApi>)linker.requestBinding("com.instacart.instashopper.v2.help.ISDemoModeApi", ISTapeJobProcessorService.class, getClass().getClassLoader());
		mApplication = (Binding<ISApplication>)linker.requestBinding("com.instacart.instashopper.v2.ISApplication", ISTapeJobProcessorService.class, getClass().getClassLoader());
	}

	/**
	 * Returns the binding's member dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into injectMembersBindings and none into getBindings, because the
		// service is built with a no-argument constructor and receives everything through fields.
		injectMembersBindings.add(mBus);
		injectMembersBindings.add(mAnalyticsApi);
		injectMembersBindings.add(mOfflineModeApi);
		injectMembersBindings.add(mJobQueue);
		injectMembersBindings.add(mScheduleForTapeAccess);
		injectMembersBindings.add(mDemoModeApi);
		injectMembersBindings.add(mApplication);
	}

	/**
	 * Returns a new, fully injected instance.
	 */
	@Override
	public ISTapeJobProcessorService get() {
		// The instance is fully injected before it is returned, so callers never see null
		// dependency fields.
		ISTapeJobProcessorService result = new ISTapeJobProcessorService();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ISTapeJobProcessorService object) {
		// Direct field assignment works only because the fields have package access and this
		// adapter is in the same package.
		object.mBus = mBus.get();
		object.mAnalyticsApi = mAnalyticsApi.get();
		object.mOfflineModeApi = mOfflineModeApi.get();
		object.mJobQueue = mJobQueue.get();
		object.mScheduleForTapeAccess = mScheduleForTapeAccess.get();
		object.mDemoModeApi = mDemoModeApi.get();
		object.mApplication = mApplication.get();
	}

}
