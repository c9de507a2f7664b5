/* Short member names of Room's database builder (the served room-runtime): addMigrations, build. */
package com.raltevo.android.vhbuildertools.h5

import androidx.room.RoomDatabase
import androidx.room.migration.Migration

fun <T : RoomDatabase> RoomDatabase.Builder<T>.a(vararg migrations: Migration): RoomDatabase.Builder<T> =
    addMigrations(*migrations)

fun <T : RoomDatabase> RoomDatabase.Builder<T>.b(): T = build()
