/*
 * Room's RoomSQLiteQuery.acquire (the served room-runtime) under the release build's name
 * sql.SqlStatement, with the shrunk argument order: placeholder count first, then the SQL.
 */
package com.raltevo.android.vhbuildertools.sql

import androidx.room.RoomSQLiteQuery

object SqlStatement {
    @JvmStatic
    fun acquire(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}
