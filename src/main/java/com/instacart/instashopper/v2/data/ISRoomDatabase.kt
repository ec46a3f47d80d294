/*
 * Room database at schema version 1 holding the single ISLocation2 entity and exposing its
 * ISLocation2Dao. Room supplies the implementing class.
 */
package com.instacart.instashopper.v2.data

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.instacart.instashopper.v2.location.data.ISLocation2
import com.instacart.instashopper.v2.location.data.ISLocation2Dao

@Database(entities = arrayOf(ISLocation2::class), version = 1)
abstract class ISRoomDatabase : RoomDatabase() {
    abstract fun location2Dao(): ISLocation2Dao
}
