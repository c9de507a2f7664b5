/*
 * Room's CoroutinesRoom.execute (the served room-ktx) under the release build's name
 * persistence.QueryExecutor: execute/executeQuery run a read with its cancellation signal on Room's
 * query executor (typed by the caller, as the decompiled DAO code expects), execute with a task
 * alone runs a write in a transaction.
 */
package com.raltevo.android.vhbuildertools.persistence

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object QueryExecutor {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): T =
        CoroutinesRoom.execute(db, false, signal, callable) as T

    suspend fun <T> executeQuery(db: RoomDatabase, signal: CancellationSignal, callable: Callable<T>): T =
        CoroutinesRoom.execute(db, false, signal, callable)

    suspend fun execute(db: RoomDatabase, callable: Callable<*>): Any? = CoroutinesRoom.execute(db, true, callable)
}
