/*
 * Stores one location fix as a row in the locations table and converts between that row and
 * android.location.Location. The secondary constructor copies a Location, and toLocation rebuilds
 * one for distance and time calculations. isRecent and isRecentNearLocation use ISTrueTime to
 * judge whether a fix is fresh and close to a given place.
 */
package com.instacart.instashopper.v2.location.data

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.location.Location
import com.instacart.instashopper.v2.ext.fromLongToStringServerFormat
import com.instacart.instashopper.v2.ext.timeOfFixInTrueTime
import com.instacart.instashopper.v2.util.ISTrueTime

/** Within 500 MT is close enough to a store */
private const val AT_STORE_RADIUS_METERS = 500f

/**
 * Default window, in minutes, used by isRecent.
 */
private const val TEN_MT = 10

/**
 * A representation of the location of Instashoppers stored in the db
 */
@Entity(tableName = "locations")
data class ISLocation2 (
        @PrimaryKey(autoGenerate = true) val id: Long,
                val latitude: Double,
                val longitude: Double,
                val speed: Float,
                val direction: Float,
                val accuracy: Float,
                val time: Long,
                val elapsedRealtimeNanos: Long) {

		/**
		 * Location's bearing goes into direction, and id 0 lets Room's autoGenerate assign the key
		 * on insert.
		 */
		constructor(location: Location) : this(0L,
                location.latitude,
                location.longitude,
                location.speed,
                location.bearing,
                location.accuracy,
                location.time,
                location.elapsedRealtimeNanos)

		/**
		 * Shows both the formatted time and the raw milliseconds.
		 */
		override fun toString(): String {
			return "($latitude, $longitude) measured at ${measuredAt()} (${time}), nanos elapsed ${elapsedRealtimeNanos}"
		}

		fun measuredAt(): String = time.fromLongToStringServerFormat()

		/**
		 * Needed because distanceTo and timeOfFixInTrueTime operate on Location, not on the
		 * entity.
		 */
		fun toLocation(): Location {
			return Location("").apply {
				latitude = this@ISLocation2.latitude
				longitude = this@ISLocation2.longitude
				speed = this@ISLocation2.speed
				accuracy = this@ISLocation2.accuracy
				bearing = this@ISLocation2.direction
				time = this@ISLocation2.time
				elapsedRealtimeNanos = this@ISLocation2.elapsedRealtimeNanos
			}
		}

		/** Return true if this location is less than last (default) 10 minutes old */
		fun isRecent(trueTime: ISTrueTime, lastNMinutes: Int = TEN_MT): Boolean {
			// Until true time is initialized, every fix counts as recent, so
			// ISLocation2Dao.pruneLocations then deletes nothing by age.
			return if (trueTime.isInitialized()) {
				val location: Location = this.toLocation()
				// Both sides are milliseconds, since now().time is a Date's epoch millis.
				val timeElapsedSinceLocationFix = trueTime.now().time - location.timeOfFixInTrueTime(trueTime)
				// The comparison is strict. With the default of 10, the limit is 600000 ms: a fix
				// 540000 ms old is recent, and one exactly 600000 ms old is not.
				timeElapsedSinceLocationFix < 60000 * lastNMinutes
			} else {
				true
			}
		}

		/** Return true if this location is recent and within store radius of the given warehouse */
		fun isRecentNearLocation(warehouseLocation: Location, trueTime: ISTrueTime): Boolean {
			// && short-circuits, so recency is checked only within the radius. A fix at 499 m goes
			// on to the recency test, while one at 500 m returns false at once.
			return toLocation().distanceTo(warehouseLocation) < AT_STORE_RADIUS_METERS && isRecent(trueTime)
		}

}
