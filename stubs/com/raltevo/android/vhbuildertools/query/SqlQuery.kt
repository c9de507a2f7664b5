/*
 * Room's RoomSQLiteQuery.acquire (the served room-runtime) under the release build's name
 * query.SqlQuery, with the shrunk argument order: placeholder count first, then the SQL.
 */
package com.raltevo.android.vhbuildertools.query

import androidx.room.RoomSQLiteQuery

object SqlQuery {
    @JvmStatic
    fun acquire(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}
