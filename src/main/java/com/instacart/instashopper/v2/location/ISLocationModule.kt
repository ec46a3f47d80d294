/*
 * Provides the singleton location API and location DAO to the Dagger object graph.
 * provideLocationApi chooses the API implementation from the injected Boolean qualified with
 * GooglePlayServices. provideLocationDao takes the DAO from the injected Room database.
 */
package com.instacart.instashopper.v2.location

import com.instacart.instashopper.v2.GooglePlayServices
import com.instacart.instashopper.v2.ISAppModule
import com.instacart.instashopper.v2.api.ISApiModule
import com.instacart.instashopper.v2.data.ISRoomDatabase
import com.instacart.instashopper.v2.location.data.ISLocation2Dao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * [Module] for alternate implementations of the location api. Switches to
 * [ISFusedLocationApi] if [GooglePlayServices] is available
 */
@Module(
    complete = false,
    library = true,
    injects = [ISFusedLocationApi::class, ISLocationApi::class],
    includes = [ISAppModule::class, ISApiModule::class])
/**
 * Holds no state, so the adapter's newModule can build it with the no-argument constructor.
 */
class ISLocationModule {

	@Provides
	@Singleton
	fun provideLocationApi(@GooglePlayServices isGooglePlayServicesAvailable: Boolean): ISLocationApi {
		// True selects ISFusedLocationApi and false selects ISLocationApi; with @Singleton the
		// choice is made once per graph.
		return when (isGooglePlayServicesAvailable) {
			false -> ISLocationApi()
			else -> ISFusedLocationApi()
		}
	}

	@Provides
	@Singleton
	fun provideLocationDao(db: ISRoomDatabase): ISLocation2Dao {
		// Delegates to the database's DAO accessor, and @Singleton keeps one DAO per graph.
		return db.location2Dao()
	}
}
