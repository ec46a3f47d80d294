/*
 * Returns an unbuilt Room builder for ISRoomDatabase stored under DB_NAME, so callers can add
 * options before build().
 */
@file:JvmName("ISRoomDatabaseKt")

package com.instacart.instashopper.v2.data

import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

const val DB_NAME = "instashopper.room"

fun createSqliteDatabase(context : Context) : RoomDatabase.Builder<ISRoomDatabase> {
    return Room
        .databaseBuilder(context.getApplicationContext(), ISRoomDatabase::class.java, DB_NAME)
}
