/*
 * Room's RoomSQLiteQuery.acquire (the served room-runtime) under the release build's name
 * persistence.BoundQuery, with the shrunk argument order: placeholder count first, then the SQL.
 */
package com.raltevo.android.vhbuildertools.persistence

import androidx.room.RoomSQLiteQuery

object BoundQuery {
    @JvmStatic
    fun acquire(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}
