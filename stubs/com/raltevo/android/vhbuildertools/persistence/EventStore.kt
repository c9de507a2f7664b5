/*
 * Datatransport's SQLite event store helpers (served transport-runtime keeps SQLiteEventStore.Function
 * and tryWithCursor package-private) under the release build's names: a function over a store value,
 * and running one over a cursor that is closed afterwards.
 */
package com.raltevo.android.vhbuildertools.persistence

import android.database.Cursor

fun interface StoreFunction<T, U> {
    fun apply(input: T): U
}

object EventStore {
    @JvmStatic fun <T> withCursor(cursor: Cursor, function: StoreFunction<in Cursor, out T>): T =
        cursor.use { function.apply(it) }
}
