/*
 * Room's RoomSQLiteQuery.acquire (the served room-runtime) under the release build's shrunk name
 * h5.l0.c, with the shrunk argument order: placeholder count first, then the SQL.
 */
package com.raltevo.android.vhbuildertools.h5

import androidx.room.RoomSQLiteQuery

object l0 {
    @JvmStatic
    fun c(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}
