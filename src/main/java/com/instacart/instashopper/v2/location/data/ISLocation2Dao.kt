package com.instacart.instashopper.v2.location.data

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.support.annotation.WorkerThread
import com.instacart.instashopper.v2.util.ISTrueTime

private val TAG = ISLocation2Dao::class.java.simpleName

/**
 * Database Access Object for interacting with the ISLocation2 entity
 */
@Dao
abstract class ISLocation2Dao {

	/** Insert the given locations, replacing any with the same id */
	@WorkerThread
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insertLocations(vararg location: ISLocation2)

	/** Returns the current list of locations */
	@WorkerThread
	@Query("SELECT * FROM locations ORDER BY time DESC")
	abstract fun locations(): List<ISLocation2>

	/** Delete the given location on the thread it's called from */
	@WorkerThread
	@Delete
	abstract fun deleteLocation(vararg location: ISLocation2)

	/** Delete all locations besides the last [rowNum] on the thread it's called from */
	@WorkerThread
	@Query("DELETE FROM locations WHERE id NOT IN (SELECT id FROM locations ORDER BY time DESC LIMIT :p0)")
	abstract fun deleteAllLocationsExceptLast(rowNum: Int)

	/** Save the given locations and prune old locations */
	@WorkerThread
	fun saveLocations(trueTime: ISTrueTime, vararg location: ISLocation2) {
		// New rows carrying id 0 get fresh ids. REPLACE only overwrites when a given nonzero id
		// already exists.
		insertLocations(*location)
		// Pruning runs after the insert so new rows are covered too. Stale rows go first, then
		// only the 10 newest by time remain, so a save never leaves more than 10 rows.
		pruneLocations(trueTime)
	}

	/** Clean up old, older than 10 minutes, locations */
	@WorkerThread
	fun pruneLocations(trueTime: ISTrueTime) {
		// Get the list of locations which are not recent and delete them
		locations()
				.filterNot { it.isRecent(trueTime) }.toTypedArray()
				.run { this@ISLocation2Dao.deleteLocation(*this) }
		// Always ensure we've trimmed out older locations
		deleteAllLocationsExceptLast(10)
	}
}
